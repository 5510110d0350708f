// Stand-in for the Braze UI SDK's CaptionedImageCardView (the view of a CaptionedImageCard; the SDK is not served by
// any registry). No content card is ever shown, so a click on one, forwarded by the app's
// dispatcher, does nothing.
package com.braze.ui.widget

import android.view.View
import com.braze.models.cards.CaptionedImageCard

open class CaptionedImageCardView {

    companion object {
        /** A click on the card's view: nothing happens. */
        @JvmStatic fun i(view: CaptionedImageCardView, card: CaptionedImageCard, clicked: View?) = Unit
    }
}
