/*
 * Click, layout and appearance helpers for views. Debouncing comes in several scopes.
 * setDebouncedClick shares one top-level lastClickTime across every view it is applied to. The
 * menu-item, per-view and checked-change variants each keep a timestamp inside their own listener
 * object. setClickAndDisable and setSafeClickListener rely on DebouncedClickListener's 500 ms
 * window. Other helpers delay work until layout or pre-draw, detect a shown keyboard from the
 * visible display frame, and build layered gradient backgrounds.
 */
package app.ui3

import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModel
import com.google.android.material.tabs.TabLayout

/**
 * Every listener set through setDebouncedClick shares this value, so a click on one view blocks
 * clicks on all the others for the delay. It is a public var, so other code can change it.
 */
var lastClickTime = 0L

fun setDebouncedClick(view: View, delay: Long = 1000L, action: () -> Unit) {
    view.setOnClickListener {
        // A click less than delay ms after the last accepted one is dropped. With delay 1000, a
        // click at 999 ms after one at 0 is dropped and a click at 1000 ms runs.
        if (System.currentTimeMillis() - lastClickTime < delay) return@setOnClickListener
        // The timestamp is set before action runs, so time spent inside action counts toward the
        // delay.
        lastClickTime = System.currentTimeMillis()
        action()
    }
}

/**
 * The same debounced click, called on the view itself.
 */
@JvmName("setDebouncedClickOnView")
fun View.setDebouncedClick(delay: Long = 1000L, action: () -> Unit) = setDebouncedClick(this, delay, action)

/** As above with the default delay, for a click action passed as a value. */
@JvmName("setDebouncedClickAction")
fun View.setDebouncedClick(action: () -> Unit) = setDebouncedClick(this, 1000L, action)

fun setDebouncedMenuItemClick(menuItem: MenuItem, delay: Long = 1000L, action: (MenuItem) -> Unit) {
    menuItem.setOnMenuItemClickListener(object : MenuItem.OnMenuItemClickListener {
        // Each listener object has its own timestamp, so each menu item is debounced on its own.
        var lastClickTime: Long = 0
        override fun onMenuItemClick(item: MenuItem): Boolean {
            val currentTime = System.currentTimeMillis()
            // A dropped click returns false, reporting it as not handled. For an accepted click
            // the timestamp is set only after action returns.
            return if (currentTime - lastClickTime < delay) {
                false
            } else {
                action(item)
                lastClickTime = System.currentTimeMillis()
                true
            }
        }
    })
}

/**
 * Per-view debounce - each view has its own lastClickTime.
 * Prevents rapid double-clicks but allows clicking different views simultaneously.
 */
fun setPerViewDebouncedClick(view: View, delay: Long = 1000L, action: () -> Unit) {
    view.setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L

        override fun onClick(v: View) {
            if (System.currentTimeMillis() - lastClickTime < delay) return
            lastClickTime = System.currentTimeMillis()
            action()
        }
    })
}

fun View.measureSize(): Pair<Int, Int> {
    // UNSPECIFIED in both directions lets the view report its natural size whatever its parent
    // allows. This replaces the view's measured dimensions until the next layout.
    measure(
        View.MeasureSpec.UNSPECIFIED,
        View.MeasureSpec.UNSPECIFIED
    )
    val width = measuredWidth
    val height = measuredHeight
    return Pair(width, height)
}

fun View.setClickAndDisable(onClick: (View) -> Unit) {
    setOnClickListener(object : DebouncedClickListener() {
        override fun onSafeClick(v: View) {
            // The view is disabled only while onClick runs synchronously. Work that onClick starts
            // asynchronously runs after the view is enabled again.
            v.isEnabled = false
            onClick(v)
            v.isEnabled = true
        }
    })
}

/** Runs onClick on a click; repeated clicks in quick succession are ignored (DebouncedClickListener). */
fun View.setSafeClickListener(onClick: () -> Any?) {
    setOnClickListener(object : DebouncedClickListener() {
        override fun onSafeClick(v: View) {
            onClick()
        }
    })
}

fun View.runWhenLaidOut(action: () -> Unit) {
    // Runs at once if the view is already attached and laid out; otherwise it waits for the next
    // global layout pass.
    if (isAttachedToWindow && isLaidOut) {
        action()
    } else {
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing the listener first means action runs a single time, not on every later
                // layout.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                action()
            }
        })
    }
}

fun isKeyboardShown(rootView: View): Boolean {
    val r = Rect()
    rootView.getWindowVisibleDisplayFrame(r)
    val density = rootView.resources.displayMetrics.density
    // This is the height hidden below the visible frame, in pixels. At density 2.75 the threshold
    // is 275 px, so a 700 px gap counts as a keyboard.
    val keypadHeight: Int = rootView.bottom - r.bottom

    return keypadHeight > 100 * density // If keyboard height > 100dp, assume it is shown
}

fun CompoundButton.setDebouncedCheckedChange(action: (buttonView: CompoundButton, isChecked: Boolean) -> Unit) {
    this.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
        var lastClickTime: Long = 0
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTime < 1000) {
                // A change inside the 1000 ms window keeps the button's new checked state. Only
                // the action is skipped and pending input events are cancelled.
                buttonView.cancelPendingInputEvents()
            } else {
                action(buttonView, isChecked)
                lastClickTime = System.currentTimeMillis()
            }
        }
    })
}

fun TabLayout.setTabSelectedListener(action: (tab: TabLayout.Tab?) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabUnselected(tab: TabLayout.Tab?) {}
        override fun onTabReselected(tab: TabLayout.Tab?) {}
        override fun onTabSelected(tab: TabLayout.Tab?) {
            action(tab)
        }
    })
}

fun View.setAutofillHintsCompat(vararg autofillHints: String) {
    val hints = arrayOf(*autofillHints)
    val sdkInt = Build.VERSION.SDK_INT
    // Both calls need API 26 or higher; on older devices the function does nothing.
    if (sdkInt >= 26) {
        ViewCompat.setAutofillHints(this, *hints)
    }
    if (sdkInt >= 26) {
        ViewCompat.setImportantForAutofill(this, View.IMPORTANT_FOR_AUTOFILL_YES)
    }
}

fun View.setDimensionRatio(width: Int, height: Int) {
    // Only acts when the layout params are ConstraintLayout.LayoutParams; other params are left untouched.
    if (layoutParams is ConstraintLayout.LayoutParams) {
        // Values below 1, including 0 and negatives, become 1, e.g. (0, 9) gives "1:9".
        val ratioWidth = if (width > 1) width else 1
        val ratioHeight = if (height > 1) height else 1
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "$ratioWidth:$ratioHeight"
        // Assigning layoutParams again requests a new layout so that the ratio takes effect.
        layoutParams = params
    }
}

fun View.setRoundedBackground(
    insetDp: Float,
    cornerRadiusDp: Float,
    startColor: Int,
    endColor: Int,
    angle: Float = 0f,
    borderColor: Int = Color.WHITE
) {
    val density = this.resources.displayMetrics.density
    val inset = (insetDp * density).toInt()
    val cornerRadius = cornerRadiusDp * density
    // Only the angles 0, 90, 180 and 270 map to their own orientations, and any other value, e.g.
    // 45, falls back to LEFT_RIGHT. The fraction is cut off first, so 90.7 counts as 90.
    val orientation = when (angle.toInt()) {
        0 -> GradientDrawable.Orientation.LEFT_RIGHT
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }
    val gradient = GradientDrawable(orientation, intArrayOf(startColor, endColor)).apply {
        this.cornerRadius = cornerRadius
    }
    // The inner shape's corners are 1 dp smaller than the gradient's. With cornerRadiusDp 8 at
    // density 3, the gradient uses 24 px and the inner shape 21 px.
    val maskRadii = FloatArray(8) { (cornerRadiusDp - 1f) * density }
    val maskShape = ShapeDrawable(RoundRectShape(maskRadii, null, null)).apply {
        paint.color = borderColor
    }
    val layers = LayerDrawable(arrayOf<Drawable>(gradient, maskShape))
    // The borderColor shape is inset on every side, so the gradient shows as a band of that width
    // around it, e.g. insetDp 2 at density 3 gives 6 px.
    layers.setLayerInset(1, inset, inset, inset, inset)
    this.background = layers
}

fun Fragment.startPostponedTransitionOnDraw(view: View) {
    // The postponed enter transition starts just before the view is next drawn. The listener then
    // removes itself, so this happens a single time.
    OneShotPreDrawListener.add(
        view,
        Runnable { this.startPostponedEnterTransition() }
    )
}

inline fun <reified T : ViewModel> View.lazyFromView(): Lazy<T> = TODO()
