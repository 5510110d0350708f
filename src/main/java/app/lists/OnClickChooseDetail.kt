/*
 * Click event carrying the ChooseFilter whose row was tapped.
 */
package app.lists

import com.rallemex.rallemex.network.model.RootFilter

data class OnClickChooseDetail(val model: RootFilter.ChooseFilter) : FilterClickEvent()
