package common

import com.google.android.material.button.MaterialButton
import com.rallemex.rallemex.R

/**
 * The favourites' add-collection buttons. State 1 shows the plus icon with the create text; state 2
 * (the favourites screen, a moment after it opens) keeps the icon alone.
 */
fun MaterialButton.changeState(state: Int) {
    setIconResource(R.drawable.vc_plus_new)
    text = if (state == 2) null else context.getString(R.string.collection_create)
}

/** Sets the button up in its first state: plus icon and create text. */
fun MaterialButton.setupView() = changeState(1)
