// Stand-in for the SimpleRatingBar library's com.willy.ratingbar.BaseRatingBar (served only by
// JitPack, which this build cannot reach): a row of stars whose rating is set in code or by a tap,
// drawn as plain placeholder squares (amber for the rated stars, grey for the rest).
package com.willy.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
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

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setWillNotDraw(false)
        minimumHeight = (32 * resources.displayMetrics.density).toInt()
    }

    var numStars: Int = 5

    /** Each star is as wide as the bar is high (its given height, else 32dp), so a bar left to its own width (wrap_content) is as wide as its stars. */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val side = resolveSize(minimumHeight, heightMeasureSpec)
        setMeasuredDimension(resolveSize(side * numStars, widthMeasureSpec), side)
    }

    var stepSize: Float = 1f

    var rating: Float = 0f
        set(value) {
            field = value.coerceIn(0f, numStars.toFloat())
            listener?.onRatingChange(this, field)
            invalidate()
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

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = minOf(height.toFloat(), width.toFloat() / numStars) * 0.8f
        for (i in 0 until numStars) {
            paint.color = if (i < rating) 0xFFFFB300.toInt() else 0xFFBDBDBD.toInt()
            val left = i * width.toFloat() / numStars
            canvas.drawRect(left, (height - side) / 2, left + side, (height + side) / 2, paint)
        }
    }
}
