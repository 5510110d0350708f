/*
 * Dismiss listener that runs a fallback only when no dialog button already handled the dialog. It
 * reads a BooleanRef shared with the button callbacks, which DeferredAction kinds 0 and 1 set. So
 * a dismiss after a button press does nothing, while a dismiss by back press or outside tap runs
 * the fallback.
 */
package app.ui.actions

import android.content.DialogInterface
import com.rallemex.rallemex.ui.comment.make.MakeCommentActionFactory
import kotlin.jvm.internal.Ref.BooleanRef
import webview.FileChooserChromeClient

// Runs the captured callback on dismiss unless a dialog button has already handled it.
class DismissCallback(@JvmField val handled: BooleanRef, @JvmField val callback: Any, @JvmField val kind: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
    when (kind) {
        0 -> { val commentAction = callback as MakeCommentActionFactory
            run {
                // The flag is false only if no button ran, so the make-comment action runs once,
                // from here.
                if (!handled.element) {
                    commentAction.invoke()
                }
            }
        }
        else -> { val fileChooserChromeClient = callback as FileChooserChromeClient
            run {
                if (!handled.element) {
                    // Every kind other than 0 lands here and passes null to deliverResult when the
                    // flag is unset.
                    fileChooserChromeClient.deliverResult(null)
                }
            }
        }
    }
    }
}
