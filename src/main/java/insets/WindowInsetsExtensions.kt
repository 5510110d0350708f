package insets

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Hands the view's system bar insets to block each time they are applied. */
fun View.doOnApplyWindowInsets(block: (Insets) -> Unit) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, windowInsets ->
        block(windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()))
        windowInsets
    }
}

/**
 * Hands the view, its insets, and its padding and margins as they were when this was called, to
 * block each time insets are applied.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, Rect, Rect) -> Unit) {
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    val params = layoutParams as? ViewGroup.MarginLayoutParams
    val initialMargin = Rect(params?.leftMargin ?: 0, params?.topMargin ?: 0, params?.rightMargin ?: 0, params?.bottomMargin ?: 0)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        block(view, windowInsets, initialPadding, initialMargin)
        windowInsets
    }
}
