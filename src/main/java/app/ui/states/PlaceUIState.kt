/*
 * Place field state with a visibility flag and optional text, visible by default.
 */
package app.ui.states

import app.base2.BaseHost

data class PlaceUIState(
    val isVisible: Boolean = true,
    val text: String? = null,
) : BaseHost()
