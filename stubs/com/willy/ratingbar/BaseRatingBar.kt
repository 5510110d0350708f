// Stand-in for the SimpleRatingBar library's com.willy.ratingbar.BaseRatingBar (served only by
// JitPack, which this build cannot reach): a row of stars whose rating is set in code or by a tap.
package com.willy.ratingbar

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import kotlin.math.ceil

open class BaseRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** Told of every new rating, whether set in code or by a tap. */
    fun interface OnRatingChangeListener {
        fun onRatingChange(ratingBar: BaseRatingBar, rating: Float)
    }

    private var listener: OnRatingChangeListener? = null

    var numStars: Int = 5

    var stepSize: Float = 1f

    var rating: Float = 0f
        set(value) {
            field = value.coerceIn(0f, numStars.toFloat())
            listener?.onRatingChange(this, field)
        }

    fun setOnRatingChangeListener(listener: OnRatingChangeListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        if (event.action == MotionEvent.ACTION_UP && width > 0) {
            val stars = event.x / width * numStars
            rating = ceil(stars / stepSize) * stepSize
        }
        return true
    }
}
