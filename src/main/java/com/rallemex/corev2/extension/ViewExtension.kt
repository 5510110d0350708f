/*
 * Extension functions that wrap Android click, menu, switch and tab listeners, mostly with
 * time-based debouncing, plus helpers for post-layout actions, autofill, constraint ratios and
 * fragment-scoped ViewModels. Most debounce helpers keep their last-accepted timestamp inside
 * their own listener object. clickDebounceInRecycler instead shares the top-level
 * globalLastClickTime across every view it is installed on. Each installer replaces the target's
 * existing click, menu or checked listener, while onTabSelect adds to the tab listeners.
 */
package com.rallemex.corev2.extension

import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.google.android.material.tabs.TabLayout

/**
 * Shared by every clickDebounceInRecycler listener, so a tap on one item blocks taps on any other
 * item for the whole window.
 */
var globalLastClickTime: Long = 0

/**
 * Belirtilen süre içerisinde tekrar tıklanmayı engeller
 * RecyclerView içindeki TextView vb. için kullanılmalı.
 */
inline fun View.clickDebounceInRecycler(debounceTime: Long = 1000L, crossinline action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            // With debounceTime 1000, a click at 5000 ms after one at 4500 ms gives 500 < 1000 and
            // is dropped. The timestamp is stored before action runs.
            if (System.currentTimeMillis() - globalLastClickTime < debounceTime) return
            else globalLastClickTime = System.currentTimeMillis()
            action()
        }
    })
}

inline fun MenuItem.clickWithDebounce(debounceTime: Long = 1000L, crossinline action: (MenuItem) -> Unit) {
    this.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
        private var lastClickTime: Long = 0

        override fun onMenuItemClick(item: MenuItem): Boolean {
            // Returning false reports the event as unhandled. lastClickTime is set only after
            // action returns, so the window counts from the end of action.
            if (System.currentTimeMillis() - lastClickTime < debounceTime) {
                return false
            }
            action(item)
            lastClickTime = System.currentTimeMillis()
            return true
        }
    })
}

inline fun View.debounceClick(crossinline onClick: (view: View?) -> Unit) {
    setOnClickListener(object : SingleOnClickListener() {
        override fun doClick(v: View) {
            // The view is disabled only while onClick runs synchronously; anything onClick starts
            // asynchronously runs after it is re-enabled.
            v.isEnabled = false
            onClick(v)
            v.isEnabled = true
        }
    })
}

inline fun View.doOnLaidOut(crossinline action: () -> Unit) {
    // Runs at once only when both attached and laid out; otherwise it waits for the next global
    // layout pass.
    if (isAttachedToWindow && isLaidOut) {
        action()
    }
    else {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so action fires once, not on every later
                // layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
    }
}

inline fun SwitchCompat.onCheckedChangeWithDebounce(
    crossinline action: (CompoundButton, Boolean) -> Unit
) {
    setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
        private var lastClickMillis: Long = 0
        private val THRESHOLD_MILLIS = 1000

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // A toggle inside the window is reverted. The listener is detached so setting
            // isChecked does not re-enter this callback, then reattached. lastClickMillis is not
            // updated for reverted toggles.
            if ((System.currentTimeMillis() - lastClickMillis) < THRESHOLD_MILLIS) {
                // Drop pending input events for this view
                buttonView.cancelPendingInputEvents()
                // Put the switch back so it matches the state the app last acted on
                buttonView.setOnCheckedChangeListener(null)
                buttonView.isChecked = !isChecked
                buttonView.setOnCheckedChangeListener(this)
                return
            }
            action.invoke(buttonView, isChecked)
            lastClickMillis = System.currentTimeMillis()
        }
    })
}

inline fun TabLayout.onTabSelect(crossinline action: (TabLayout.Tab?) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        // Only selection is forwarded; tapping the already-selected tab does nothing.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            action(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    })
}

fun View.setAutofillHintsCompat(vararg autofillHints: String?) {
    ViewCompat.setAutofillHints(this, *autofillHints)
    // Marking the view important for autofill makes the hints above take effect.
    ViewCompat.setImportantForAutofill(this, View.IMPORTANT_FOR_AUTOFILL_YES)
}

fun View.setConstraintDimensionRatio(width: Int, height: Int) {
    var w = width
    var h = height
    if (layoutParams is ConstraintLayout.LayoutParams) {
        // Values below 1 are raised to 1, so (0, 9) gives "1:9". Views whose params are not
        // ConstraintLayout params are left unchanged.
        if (w <= 1) w = 1
        if (h <= 1) h = 1
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "${w}:${h}"
        // Reassigning layoutParams makes the view request a new layout with the new ratio.
        layoutParams = params
    }
}

/** Lazily obtains a ViewModel scoped to the fragment hosting this view. */
inline fun <reified T : ViewModel> View.viewModels(): Lazy<T> {
    return lazy {
        // findFragment runs on first access, not at declaration. It throws IllegalStateException
        // if the view is not inside a fragment by then.
        findFragment<Fragment>().viewModels<T>().value
    }
}

inline fun View.clickWithDebounce(debounceTime: Long = 1000L, crossinline action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // Unlike clickDebounceInRecycler, the timestamp belongs to this listener alone, so
            // other views are not blocked.
            if (System.currentTimeMillis() - lastClickTime < debounceTime) return
            else lastClickTime = System.currentTimeMillis()

            action()
        }
    })
}
