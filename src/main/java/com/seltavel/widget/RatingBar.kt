/*
 * Horizontal row of star views whose number of checked stars is the rating. The bar handles every
 * touch itself: each down, move, up or cancel checks the stars up to the one under the finger and
 * clears the rest. Sizing happens in onMeasure before the first layout, which derives a star
 * height from the width and maxRating.
 */
package com.seltavel.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.CheckedTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.forEachIndexed
import com.rallemex.rallemex.R
import dimension.dp
import ui.attrs.extra.ExtraStyleableAttrs

class RatingBar(
    context: Context,
    attrs: AttributeSet?
) : LinearLayoutCompat(context, attrs, 0) {
    val rate: Int
        get() = if (stars.isEmpty()) 0
        else stars.count { it.isChecked }

    internal val stars: ArrayList<CheckedTextView> = arrayListOf()
    var maxRating: Int = 10
    private val checkedDrawable: Drawable? = context.getDrawable(R.drawable.vc_star_checked)
    internal val uncheckedDrawable: Drawable? = context.getDrawable(R.drawable.vc_star_unchecked)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_HORIZONTAL
        attrs?.let { set ->
            context.obtainStyledAttributes(set, ExtraStyleableAttrs.labelAttrs, 0, 0)
                .apply {
                    // Read from attribute index 0; defaults to 10 when unset.
                    this@RatingBar.maxRating = getInt(0, 10)
                    recycle()
                }
        }
    }

    /**
     * Never calls super and always returns true, so the bar takes the whole gesture and its
     * children receive no touch events.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_UP -> selectStarsAt(event.rawX, event.rawY)
            MotionEvent.ACTION_DOWN -> selectStarsAt(event.rawX, event.rawY)
            MotionEvent.ACTION_MOVE -> selectStarsAt(event.rawX, event.rawY)
            MotionEvent.ACTION_CANCEL -> selectStarsAt(event.rawX, event.rawY)
        }
        return true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Custom sizing runs only while the view has no size yet; after the first layout the
        // default LinearLayout measurement stands.
        if (width != 0 && height != 0) return

        val maxHeight = 28.dp

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        when (widthMode) {
            // The width is capped at 100 px, or set to 100 when unspecified. The height is width /
            // maxRating, capped at 28 dp; for example, 100 px with maxRating 10 gives 10 px.
            MeasureSpec.AT_MOST -> widthSize = 100.coerceAtMost(widthSize)
            MeasureSpec.EXACTLY -> {}
            else -> widthSize = 100
        }
        setMeasuredDimension(
            widthSize,
            (widthSize / maxRating).coerceAtMost(maxHeight)
        )
        val layoutParams = LinearLayout.LayoutParams(measuredHeight, measuredHeight)
        // Makes every child a square of the measured height. Posting applies this after the
        // current measure pass, and all children share one LayoutParams instance.
        post { forEachIndexed(action = { index, view -> view.layoutParams = layoutParams }) }
    }

    private fun setStarChecked(view: CheckedTextView, checked: Boolean? = null) {
        // A null checked value means toggle. An explicit value already in place returns early, so
        // the background is not reassigned.
        if (view.isChecked == checked) return

        view.isChecked = checked ?: !view.isChecked
        if (view.isChecked)
            view.background = checkedDrawable
        else
            view.background = uncheckedDrawable
    }

    private fun selectStarsAt(x: Float, y: Float) {
        val rect = Rect()
        // Compares raw screen coordinates against global visible rects; touches outside the bar
        // change nothing.
        getGlobalVisibleRect(rect)
        val fromLeft = x.toInt()
        val fromTop = y.toInt()
        if (rect.contains(fromLeft, fromTop)) {
            // Stars before the touched one are cleared first and then checked again by the inner
            // loop. For example, with 5 stars, touching index 2 leaves stars 0–2 checked and 3–4
            // cleared, so rate is 3. A touch in a gap between stars clears them all.
            stars.forEachIndexed { index, view ->
                view.getGlobalVisibleRect(rect)
                if (rect.contains(fromLeft, fromTop)) {
                    setStarChecked(view)
                    var i = 0
                    while (i <= index) {
                        setStarChecked(stars[i], checked = true)
                        i++
                    }
                } else setStarChecked(view, checked = false)
            }
        }
    }

    companion object {
        const val DEFAULT_RATE = 0
    }
}
