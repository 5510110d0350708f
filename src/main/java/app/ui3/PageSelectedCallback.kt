package app.ui3

import xd.H

/**
 * Generic page selection callback that invokes a lambda when a page is selected.
 * Use with lazy delegation for ViewPager page change handling.
 */
class PageSelectedCallback(
    private val onPageSelected: (Int) -> Unit
) : H() {
    /**
     * Forwards the position unchanged to the lambda given at construction.
     */
    override fun c(position: Int) {
        onPageSelected(position)
    }
}
