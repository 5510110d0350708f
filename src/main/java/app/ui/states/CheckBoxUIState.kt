/*
 * Checkbox state with text or a resource id, a mutable checked flag and visibility.
 */
package app.ui.states

import app.base2.BaseHost

data class CheckBoxUIState(
    val text: String? = null,
    val textResId: Int = 0,
    var isChecked: Boolean = false,
    val isVisible: Boolean = true
) : BaseHost()
