/*
 * Builds the comment screen's six arguments from an Android Bundle. Each key is handled the same
 * way: a present string key must hold a non-null string or IllegalArgumentException is thrown, and
 * an absent key falls back to an empty string or false. So an empty Bundle gives all-empty,
 * all-false args.
 */
package app.review

import android.os.Bundle
import androidx.navigation.NavArgs

data class MakeCommentFragmentArgs(
  val oid: String,
  val cid: String,
  val isFromDeeplink: Boolean,
  val reviewId: String,
  val isFromReviewedReviewsPage: Boolean,
  val isFromUnreviewedReviewsPage: Boolean,
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MakeCommentFragmentArgs {
      // The class loader is set before any read so that the Bundle's contents can be unparcelled
      // with the app's classes.
      bundle.setClassLoader(MakeCommentFragmentArgs::class.java.classLoader)
      val __oid : String
      // containsKey separates an absent key, which takes the default, from a key stored with null,
      // which throws.
      if (bundle.containsKey("oid")) {
        __oid = bundle.getString("oid")
            ?: throw IllegalArgumentException("Argument \"oid\" is marked as non-null but was passed a null value.")
      } else {

        __oid = ""
      }
      val __cid : String
      if (bundle.containsKey("cid")) {
        __cid = bundle.getString("cid")
            ?: throw IllegalArgumentException("Argument \"cid\" is marked as non-null but was passed a null value.")
      } else {

        __cid = ""
      }
      val __isFromDeeplink : Boolean
      if (bundle.containsKey("isFromDeeplink")) {
        // getBoolean returns false when the stored value is not a boolean, so boolean keys never
        // throw.
        __isFromDeeplink = bundle.getBoolean("isFromDeeplink")
      } else {

        __isFromDeeplink = false
      }
      val __reviewId : String
      if (bundle.containsKey("reviewId")) {
        __reviewId = bundle.getString("reviewId")
            ?: throw IllegalArgumentException("Argument \"reviewId\" is marked as non-null but was passed a null value.")
      } else {

        __reviewId = ""
      }
      val __isFromReviewedReviewsPage : Boolean
      if (bundle.containsKey("isFromReviewedReviewsPage")) {
        __isFromReviewedReviewsPage = bundle.getBoolean("isFromReviewedReviewsPage")
      } else {

        __isFromReviewedReviewsPage = false
      }
      val __isFromUnreviewedReviewsPage : Boolean
      if (bundle.containsKey("isFromUnreviewedReviewsPage")) {
        __isFromUnreviewedReviewsPage = bundle.getBoolean("isFromUnreviewedReviewsPage")
      } else {

        __isFromUnreviewedReviewsPage = false
      }
      return MakeCommentFragmentArgs(__oid, __cid, __isFromDeeplink,
          __reviewId, __isFromReviewedReviewsPage, __isFromUnreviewedReviewsPage)
    }
  }
}
