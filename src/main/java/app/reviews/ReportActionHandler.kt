/*
 * Runs one of several actions chosen by kind, casting the Any-typed fields to whatever that kind
 * needs. Kinds 0 and 1 open a report-reason sheet for a review or for a seller question, and pair
 * a report callback and a result callback with the chosen reason when the sheet closes. Every
 * other kind reads the event as a Status and reacts to a coupon by its ordinal.
 */
package app.reviews

import androidx.fragment.app.Fragment
import com.base.widget.DropDownSheetDialog
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.network.model.Status
import com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarView
import com.rallemex.rallemex.ui.cytalia.CytaLiaListItemBottomBarView
import com.rallemex.rallemex.ui.cytalia.report.CytaLiaReport
import com.rallemex.rallemex.ui.comment.report.CommentReport
import coupons.CouponSelectEvent
import app.coupons2.CouponViewHolder2
import app.coupons2.CouponsAdapter
import app.additionalproduct.DropDownConfig
import app.model6.SellerQuestionModel
import app.common.registry.ReportSelectionAction
import app.cytalia.CytaLiaReportCallback
import com.rallemex.data.models.KeyValue
import app.ui3.SelectionAction

 class ReportActionHandler(
    val owner: Any,
    val model: Any,
    val view: Any,
    val callback: Any,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Kinds 0 and 1 ignore the event; any other kind needs a Status event, or the cast fails with
     * ClassCastException.
     */
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as Fragment
                val review = model as ReviewsModel
                val reviewId = review.id
                val onReported = VoteCallback(view as CommentListItemBottomBarView)
                val onResult = DispatchLambda(0, callback as (Any?) -> Unit, review)
                // Reason titles follow the order of ReportType.values(), so a sheet position maps
                // back to the same index in types.
                val types = CommentReport.ReportType.values()
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.menu_more)
                val titles = ArrayList<String>(types.size)
                for (type in types) {
                    titles.add(fragment.getString(type.titleRes))
                }
                // Each option's key is its position; for example, the third reason gets key 2.
                val options = titles.mapIndexed { index, text -> KeyValue(index, text) }
                // Report reasons are offered in a drop-down sheet
                val dialog = DropDownSheetDialog(context, DropDownConfig(title = title, items = options))
                dialog.show()
                val selection = SelectionAction(
                    ReportSelectionAction(types, onReported as Function2<Any?, *, Unit?>, reviewId, onResult as () -> Unit, fragment, 0) as (Any?, Any?) -> Unit,
                    1
                )
                // The selection action runs only through onDismiss and receives whatever the
                // dialog hands over on dismissal.
                dialog.onDismiss = { selection(it) }
            }
            // Same sheet flow as kind 0, but for a seller question with CytaLia report types.
            1 -> {
                val fragment = owner as Fragment
                val question = model as SellerQuestionModel
                // A seller question is identified by its sellerQuestionIdToken rather than by an
                // id field.
                val questionId = question.sellerQuestionIdToken
                val onReported = CytaLiaReportCallback(3, view as CytaLiaListItemBottomBarView, question)
                val onResult = DispatchLambda(26, callback as (Any?) -> Unit, question)
                val types = CytaLiaReport.ReportType.values()
                val context = fragment.requireContext()
                val title = fragment.getString(R.string.menu_more)
                val titles = ArrayList<String>(types.size)
                for (type in types) {
                    titles.add(fragment.getString(type.titleRes))
                }
                val options = titles.mapIndexed { index, text -> KeyValue(index, text) }
                val dialog = DropDownSheetDialog(context, DropDownConfig(title = title, items = options))
                dialog.show()
                val selection = SelectionAction(
                    ReportSelectionAction(types, onReported as Function2<Any?, *, Unit?>, questionId, onResult as () -> Unit, fragment, 1) as (Any?, Any?) -> Unit,
                    1
                )
                dialog.onDismiss = { selection(it) }
            }
            else -> when ((event as Status).ordinal) {
                // Status ordinal 0 notifies the adapter's click listener, ordinal 1 does nothing,
                // and ordinal 2 emits the coupon held in callback through the view holder.
                0 -> (owner as CouponsAdapter).couponClickListener.invoke(CouponSelectEvent(model as CouponModel))
                1 -> Unit
                // In this branch the callback field carries a CouponModel, not a function.
                2 -> CouponViewHolder2.emitCoupon(view as CouponViewHolder2, callback as CouponModel)
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
