/*
 * Fills a ConfirmDialogBuilder for deleting either a whole collection or a single product, picking
 * the title and message by isCollection. Only the positive button acts, by calling
 * handler.trigger(), while the negative button does nothing.
 */
package app.collection.detail

import android.content.Context
import app.text2.ConfirmDialogBuilder
import com.rallemex.rallemex.R

class ModalConfirmDialogConfigurator(
    private val isCollection: Boolean,
    private val context: Context,
    private val handler: CollectionDeleteAction
) : (ConfirmDialogBuilder) -> Unit {
    override fun invoke(confirmDialogBuilder: ConfirmDialogBuilder) {
        confirmDialogBuilder.title =
            context.getString(
                if (isCollection) {
                    R.string.collection_delete_warning
                } else {
                    R.string.collection_delete_product_warning
                }
            )
        confirmDialogBuilder.message =
            context.getString(
                if (isCollection) {
                    R.string.collection_delete_info_message
                } else {
                    R.string.collection_delete_product_info_message
                }
            )
        confirmDialogBuilder.setIconRes(R.drawable.vc_delete_red)
        confirmDialogBuilder.setPositiveButton(R.string.canvas_save_positive) {
            handler.trigger()
        }
        confirmDialogBuilder.setNegativeButton(R.string.warning_give_up) {
        }
        // The dialog can also be dismissed without a choice; handler.trigger() is called only from
        // the positive button.
        confirmDialogBuilder.isCancelable = true
    }
}
