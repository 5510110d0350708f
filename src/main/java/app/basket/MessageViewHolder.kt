/*
 * Binds an info-message basket row: it parses the message as HTML into a text view, sets a warning
 * icon at its start and tints its background.
 */
package app.basket

import android.content.res.ColorStateList
import android.text.Html
import app.basket2.InfoMessage
import app.binding.FrameTextBinding
import app.ui2.BindingViewHolder
import app.ui3.ifElse
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.basket.model.ViewType

class MessageViewHolder(
    val binding: FrameTextBinding
) : BindingViewHolder(binding) {

    /**
     * The cast throws ClassCastException for anything other than an InfoMessage.
     */
    override fun bindItem(data: Any) {
        bindMessage(data as InfoMessage)
    }

    fun bindMessage(data: InfoMessage) {
        // Messages are always shown with the info style.
        val viewType = ViewType.INFO
        // With viewType fixed to INFO, this always resolves to orange_pos_100, and the icon below
        // always resolves to vc_warn_orange.
        val color = binding.textView.context.getColor(ifElse(viewType == ViewType.INFO, R.color.orange_pos_100, R.color.red_pos_100))
        val ic = ifElse(viewType == ViewType.INFO, R.drawable.vc_warn_orange, R.drawable.vc_warn_red_400)
        binding.textView.apply {
            text = Html.fromHtml(data.message, Html.FROM_HTML_MODE_LEGACY)
            // The relative variant puts the icon at the start edge, which is the left in LTR
            // layouts and the right in RTL ones.
            setCompoundDrawablesRelativeWithIntrinsicBounds(ic, 0, 0,0)
            backgroundTintList = ColorStateList.valueOf(color)
        }
    }
}
