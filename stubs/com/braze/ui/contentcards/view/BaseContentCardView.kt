// Stand-in for the Braze UI SDK's BaseContentCardView (the base view of a content card; the SDK is
// not served by any registry). No content card is ever shown, so a click on one, forwarded by the
// app's dispatcher, does nothing.
package com.braze.ui.contentcards.view

import android.view.View
import com.braze.models.cards.Card
import com.braze.ui.actions.UriAction

open class BaseContentCardView {

    companion object {
        /** A click on the card's view that opens its link: nothing happens. */
        @JvmStatic fun g(view: BaseContentCardView, card: Card, action: UriAction?, clicked: View?) = Unit
    }
}
