/*
 * A base click listener that passes a click on to onSafeClick only if more than 500 ms have gone
 * by since the last click it passed on.
 */
package app.ui3

import android.view.View

abstract class DebouncedClickListener : View.OnClickListener {
    @JvmField
    var lastClickTime: Long = 0

    final override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastClickTime > 500) {
            onSafeClick(v)
            lastClickTime = currentTime
        }
    }

    abstract fun onSafeClick(v: View)
}
