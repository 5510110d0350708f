package dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.Navigation
import app.adapter.Date

/**
 * The positive button of the product detail's delivery date warning and of the rate-the-app
 * dialog. kind picks the action and first and second are what it captured: kind 11 follows the
 * date item's direction from the view, any other kind opens the link from the context.
 */
class DialogClickHandler(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            11 -> Navigation.findNavController(first as View).navigate((second as Date).direction)
            else -> (first as Context).startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(second as String)))
        }
    }
}
