// Stand-in for the Braze UI SDK's ShortNewsCardView (the view of a ShortNewsCard; the SDK is not served by
// any registry). No content card is ever shown, so a click on one, forwarded by the app's
// dispatcher, does nothing.
package com.braze.ui.widget

import android.view.View
import com.braze.models.cards.ShortNewsCard

open class ShortNewsCardView {

    companion object {
        /** A click on the card's view: nothing happens. */
        @JvmStatic fun i(view: ShortNewsCardView, card: ShortNewsCard, clicked: View?) = Unit
    }
}
