// Stand-in for the Braze UI SDK's TextAnnouncementCardView (the view of a TextAnnouncementCard; the SDK is not served by
// any registry). No content card is ever shown, so a click on one, forwarded by the app's
// dispatcher, does nothing.
package com.braze.ui.widget

import android.view.View
import com.braze.models.cards.TextAnnouncementCard

open class TextAnnouncementCardView {

    companion object {
        /** A click on the card's view: nothing happens. */
        @JvmStatic fun i(view: TextAnnouncementCardView, card: TextAnnouncementCard, clicked: View?) = Unit
    }
}
