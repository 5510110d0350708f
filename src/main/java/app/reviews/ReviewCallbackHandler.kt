/*
 * Runs one of three reactions chosen by kind, casting its Any-typed fields as that kind requires.
 * Kind 0 likes or unlikes a review when local data is ready and otherwise sends the user to an
 * auth step. Kind 1 detaches an observer from a LiveData and moves that removal onto a dispatcher
 * when the dispatcher asks for it. Other kinds route coupon events by Status.
 */
package app.reviews

import app.ui.holder.MixedViewAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.network.model.Status
import com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarView
import app.coupons2.CouponNavigateEvent
import coupons.CouponOpenEvent
import app.navigation.directions.authAction
import kotlinx.coroutines.CoroutineDispatcher
import app.helpers2.Util2
import kotlin.coroutines.EmptyCoroutineContext
import navigation.NavigationHelper
import app.tasks.TaskRunner

 class ReviewCallbackHandler(
    val target: Any,
    val data: Any,
    val extra: Any,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                val view = target as CommentListItemBottomBarView
                // When the local repository is not ready, the auth route gets a process name built
                // from REVIEW_LIKE_DISLIKE and the review id.
                if (view.localRepo.isReady()) {
                    view.vm.toggleLike(data as ReviewsModel)
                } else {
                    val direction = authAction(
                        processName = Util2.concat("REVIEW_LIKE_DISLIKE", view.reviewId)
                    )
                    NavigationHelper.getCurrentEntry(extra as Fragment).navigate(direction)
                }
            }
            1 -> {
                val observer = extra as Observer<Any?>
                val liveData = data as LiveData<Any?>
                val collector = target as CoroutineDispatcher
                // LiveData.removeObserver must run on the main thread, so when the dispatcher says
                // dispatch is needed, the removal is handed to it as TaskRunner kind 3; otherwise
                // it runs at once.
                if (collector.isDispatchNeeded(EmptyCoroutineContext)) {
                    collector.dispatch(EmptyCoroutineContext, TaskRunner(3, liveData, observer))
                } else {
                    liveData.removeObserver(observer)
                }
            }
            else -> {
                val status = event as Status
                val model = extra as CouponModel
                // The adapter's source is cast to a one-argument function, and every coupon event
                // goes to it.
                val navigate = (target as MixedViewAdapter).source as (Any?) -> Unit
                when (status.ordinal) {
                    // Ordinal 0 opens the coupon held in data, while ordinal 2 builds its
                    // navigation from the coupon in extra; ordinal 1 does nothing.
                    0 -> navigate.invoke(CouponOpenEvent(data as CouponModel))
                    1 -> Unit
                    2 -> {
                        // A missing order link becomes an empty string and a missing campaign id
                        // becomes "0", so the event never carries nulls.
                        val productId = model.orderLink ?: ""
                        val variant = model.campaignId ?: "0"
                        navigate.invoke(CouponNavigateEvent(productId, variant))
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
