// Stand-in for the Braze UI SDK's BaseCardView (the base of its content card views; the SDK is not served by
// any registry): only the log-line helper the app's dispatcher calls; shows no card.
package com.braze.ui.widget

open class BaseCardView {
    companion object {
        @JvmStatic fun b(): String = "BaseCardView: b"
    }
}
