package app.navigation.directions

import android.os.Bundle
import com.rallemex.rallemex.R
import app.navigation.BasketItem

/**
 * Opens the chat that a virtual-chat link names by its encrypted id (the link's p2) on the chat
 * screen, as a chat link's own value opens it.
 */
data class VirtualChatAction(val ecid: String?) : BasketItem {
    override val actionId: Int get() = R.id.action_global_dalveVoFragment
    override val arguments: Bundle get() = Bundle().apply {
        putString("link", ecid)
        putString("trackingToken", null)
    }
}
