package app.ui3

import androidx.viewpager2.widget.ViewPager2

/**
 * Page navigation utilities for ViewPager2.
 */

fun ViewPager2.selectPreviousPage(): Boolean {
    // Stays put and returns false when already on index 0.
    val prev = currentItem - 1
    if (prev >= 0) {
        currentItem = prev
        return true
    }
    return false
}

fun ViewPager2.hasPreviousPage(): Boolean = currentItem > 0

fun ViewPager2.selectNextPage(): Boolean {
    val next = currentItem + 1
    // Moves only while the next index is below the adapter's item count.
    if (next < adapter?.itemCount.notSuchThing()) {
        currentItem = next
        return true
    }
    return false
}

/**
 * Create a lazily initialized PageSelectedCallback.
 * The callback will be invoked with the selected page index.
 */
fun lazyPageCallback(onPageSelected: (Int) -> Unit): Lazy<PageSelectedCallback> =
    lazy { PageSelectedCallback(onPageSelected) }
