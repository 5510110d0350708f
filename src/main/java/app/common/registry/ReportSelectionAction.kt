/*
 * Acts as the callback for a picked report option: it turns the index into a report type, passes
 * it with commentId to onSelect, and may then record the id, call onDismiss and show an
 * IxmeTorData dialog through fragment. The kind set at construction decides which enum items must
 * hold and which callback type onSelect must be, so a mismatch fails at the casts with
 * ClassCastException.
 */
package app.common.registry

import androidx.fragment.app.Fragment
import app.registry.SharedLists
import app.reviews.DispatchLambda
import app.reviews.VoteCallback
import app.ixmetor.IxmeTorData
import app.cytalia.CytaLiaReportCallback
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.cytalia.report.CytaLiaReport
import com.rallemex.rallemex.ui.comment.report.CommentReport
import app.ui3.DimensionUtils

// kind 0 handles comment reports, any other kind handles ask-to-seller reports
class ReportSelectionAction(
    val items: Array<out Enum<*>>,
    val onSelect: Function2<Any?, *, Unit?>,
    val commentId: String,
    val onDismiss: () -> Unit,
    val fragment: Fragment,
    val kind: Int
) : Function2<Int, String, Unit> {
    /**
     * index must lie within items or the lookup throws; label is not read.
     */
    override fun invoke(index: Int, label: String) {
        when (kind) {
            0 -> {
                val selected = (items as Array<CommentReport.ReportType>)[index]
                (onSelect as VoteCallback).invoke(commentId, selected.reasonId)

                // Only a REMOVE_COMMENT pick records commentId and calls onDismiss, which must
                // then be a DispatchLambda; the id is added before onDismiss runs.
                if (selected === CommentReport.ReportType.REMOVE_COMMENT) {
                    ItemRegistry.items.add(commentId)
                    (onDismiss as DispatchLambda).invoke()
                }
                // In this branch the success dialog is shown for every pick, and only its message
                // changes for REMOVE_COMMENT.
                IxmeTorData().apply {
                    iconResId = R.drawable.vc_dialog_success
                    // 82 dp converted to pixels for the current screen.
                    iconSize = DimensionUtils.dpToPx(82)
                    val msgResId = if (selected !== CommentReport.ReportType.REMOVE_COMMENT) R.string.report_success_message
                    else R.string.report_success_message_removed_comment
                    subtitleText = fragment.getString(msgResId)
                    subtitleColor = R.color.warning_title
                    closeVisible = true
                }.also { IxmeTorData.show(it, fragment) }
            }
            else -> {
                // Here the whole enum value is passed to the CytaLiaReportCallback.
                val selected = (items as Array<CytaLiaReport.ReportType>)[index]
                (onSelect as CytaLiaReportCallback).invoke(commentId, selected)

                if (selected === CytaLiaReport.ReportType.REMOVE_COMMENT) {
                    // Same removal path as kind 0, but the id goes to SharedLists.sharedItems.
                    SharedLists.sharedItems.add(commentId)
                    (onDismiss as DispatchLambda).invoke()
                }
                // REPORT_COMMENT shows no dialog; REPORT_USER gets its own message and every other
                // type gets the remove-comment message.
                if (selected !== CytaLiaReport.ReportType.REPORT_COMMENT) {
                    IxmeTorData().apply {
                        iconResId = R.drawable.vc_dialog_success
                        iconSize = DimensionUtils.dpToPx(82)
                        val msgResId = if (selected === CytaLiaReport.ReportType.REPORT_USER) R.string.ask_to_seller_report_user_success_message
                        else R.string.ask_to_seller_remove_comment_success_message
                        subtitleText = fragment.getString(msgResId)
                        subtitleColor = R.color.warning_title
                        closeVisible = true
                    }.also { IxmeTorData.show(it, fragment) }
                }
            }
        }
    }
}
