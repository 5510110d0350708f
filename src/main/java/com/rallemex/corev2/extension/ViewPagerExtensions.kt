/*
 * Moves a ViewPager2 one page back or forward, returning whether it moved, and builds a lazily
 * created page-selected callback.
 */
package com.rallemex.corev2.extension

import androidx.viewpager2.widget.ViewPager2

fun ViewPager2.backPage(): Boolean {
    val nextPosition = currentItem - 1
    // At item 0, nextPosition is -1, so nothing moves and false is returned.
    return if (nextPosition >= 0) {
        setCurrentItem(nextPosition)
        true
    }
    else {
        false
    }
}

fun ViewPager2.canGoBack(): Boolean {
    return currentItem > 0
}

fun ViewPager2.nextPage(): Boolean {
    val nextPosition = currentItem + 1
    // With 5 items on item 4, 5 < 5 fails and false is returned.
    return if (nextPosition < adapter?.itemCount.getOrZero()) {
        setCurrentItem(nextPosition)
        true
    }
    else {
        false
    }
}

inline fun viewPagerOnPageChangeCallback(
    crossinline onPageSelected: (position: Int) -> Unit)
: Lazy<ViewPager2.OnPageChangeCallback> = lazy {
    object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onPageSelected.invoke(position)
        }
    }
}
