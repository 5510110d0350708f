/*
 * Click event carrying a checkbox filter and its new checked state.
 */
package app.lists

import com.rallemex.rallemex.network.model.RootFilter

data class OnClickCheckBox(val model: RootFilter.CheckBoxFilter, val isChecked: Boolean) : FilterClickEvent()
