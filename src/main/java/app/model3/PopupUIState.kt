/*
 * One popup event: its message and the card state passed on when confirmed.
 */
package app.model3

import app.model4.ParcelableModel

data class PopupUIState(val message: String, val videoCardState: ParcelableModel)
