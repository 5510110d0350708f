/*
 * Bundles three strings and two origin flags for the orderCommentFragment action. arguments also
 * writes a fixed isFromDeeplink entry that has no constructor parameter. The fixed entry appears
 * in hashCode and toString, but equals does not compare it.
 */
package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import app.navigation.BasketItem

class ActionGlobalOrderCommentFragment(
  val oid: String,
  val cid: String,
  val reviewId: String,
  val isFromReviewedReviewsPage: Boolean,
  val isFromUnreviewedReviewsPage: Boolean
) : BasketItem {
  override val arguments: Bundle get() {
    val _args = Bundle()
    _args.putString("oid", this.oid)
    _args.putString("cid", this.cid)
    // Callers cannot set this entry; it is false in every Bundle this class builds.
    _args.putBoolean("isFromDeeplink", false)
    _args.putString("reviewId", this.reviewId)
    _args.putBoolean("isFromReviewedReviewsPage", this.isFromReviewedReviewsPage)
    _args.putBoolean("isFromUnreviewedReviewsPage", this.isFromUnreviewedReviewsPage)
    return _args
  }

  override val actionId: Int get() = R.id.action_global_orderCommentFragment

  /**
   * The constant entry is skipped here because it never differs between two instances.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionGlobalOrderCommentFragment) return false
    if (this.oid != other.oid) return false
    if (this.cid != other.cid) return false
    if (this.reviewId != other.reviewId) return false
    if (this.isFromReviewedReviewsPage != other.isFromReviewedReviewsPage) return false
    if (this.isFromUnreviewedReviewsPage != other.isFromUnreviewedReviewsPage) return false
    return true
  }

  /**
   * The hash folds the fields in the same order arguments writes them, using result = 31*result +
   * next. Booleans contribute 1231 for true and 1237 for false, so the constant adds 1237 at its
   * slot each time.
   */
  override fun hashCode(): Int {
    var result = oid.hashCode()
    result = 31 * result + cid.hashCode()
    // isFromDeeplink is always false here
    result = 31 * result + false.hashCode()
    result = 31 * result + reviewId.hashCode()
    result = 31 * result + isFromReviewedReviewsPage.hashCode()
    result = 31 * result + isFromUnreviewedReviewsPage.hashCode()
    return result
  }

  override fun toString(): String {
    // The text lists isFromDeeplink=false so that it matches what the Bundle carries.
    return "ActionGlobalOrderCommentFragment(oid=$oid, cid=$cid, isFromDeeplink=false, reviewId=$reviewId, isFromReviewedReviewsPage=$isFromReviewedReviewsPage, isFromUnreviewedReviewsPage=$isFromUnreviewedReviewsPage)"
  }
}
