/*
 * Click event carrying the CategoryFilter whose row was tapped.
 */
package app.lists

import com.rallemex.rallemex.network.model.RootFilter

data class OnClickedCategory(val model: RootFilter.CategoryFilter) : FilterClickEvent()
