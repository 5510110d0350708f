package app.ui3

import androidx.viewpager2.widget.ViewPager2

/**
 * Generic page selection callback that invokes a lambda when a page is selected.
 * Use with lazy delegation for ViewPager page change handling.
 */
class PageSelectedCallback(
    private val onPageSelected: (Int) -> Unit
) : ViewPager2.OnPageChangeCallback() {
    /**
     * Forwards the position unchanged to the lambda given at construction.
     */
    override fun onPageSelected(position: Int) {
        onPageSelected.invoke(position)
    }
}
