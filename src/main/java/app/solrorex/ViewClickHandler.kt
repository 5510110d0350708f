/*
 * Handles clicks on a message attachment by sending a click event with the first attachment's URL
 * to the adapter's click handler.
 */
package app.solrorex

import android.view.View
import app.model6.MessagesModel

class ViewClickHandler(
    val owner: SellerAskAdapter,
    val source: MessagesModel,
    val kind: Int,
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        // Kinds 0 and 2 send FileClick, while kind 1 and every other kind send VideoClick; the URL
        // comes from the first entry of files and falls back to an empty string when files or that
        // URL is null.
        when (kind) {
            0 -> {
                val value = owner.clickHandler
                val attachments = source.files
                val fileUrl = attachments?.get(0)?.url
                value.invoke(FileClick(fileUrl ?: ""))
            }
            1 -> {
                val value = owner.clickHandler
                val attachments = source.files
                val fileUrl = attachments?.get(0)?.url
                value.invoke(VideoClick(fileUrl ?: ""))
            }
            2 -> {
                val value = owner.clickHandler
                val attachments = source.files
                val fileUrl = attachments?.get(0)?.url
                value.invoke(FileClick(fileUrl ?: ""))
            }
            else -> {
                val value = owner.clickHandler
                val attachments = source.files
                val fileUrl = attachments?.get(0)?.url
                value.invoke(VideoClick(fileUrl ?: ""))
            }
        }
    }
}
