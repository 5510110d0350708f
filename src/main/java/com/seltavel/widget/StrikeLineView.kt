/*
 * Text view that can draw a horizontal line through its text and can shrink the trailing part of a
 * string. Whether the line is drawn, its color and its thickness are set only from XML attributes
 * read in init.
 */
package com.seltavel.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import dimension.dp
import ui.attrs.extra.ExtraStyleableAttrs

class StrikeLineView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0) {
    private var strikeEnabled: Boolean = false
    private val strikePaint = Paint()

    init {
        // Hides this view from accessibility services.
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        attrs?.let {
            context.obtainStyledAttributes(
                it,
                ExtraStyleableAttrs.iconAttrs,
                0,
                0
            ).run {
                strikeEnabled = getBoolean(2, false)
                strikePaint.color =
                    if (hasValue(0)) getColor(0, Color.GRAY) else currentTextColor
                strikePaint.strokeWidth = getDimensionPixelSize(1, 1.dp).toFloat()
                recycle()
            }
        }
    }

    fun setTextWithSmallTail(text: String) {
        val spannable = SpannableString(text)
        // The shrunk tail starts after the last character that is neither a letter, a digit nor a
        // space. For example, "12.50" shrinks "50". With no such character the index is 0 and the
        // whole text shrinks. If the text ends with one, the span is empty.
        val firstLetterIndex = text.indexOfLast { !it.isLetterOrDigit() && it != ' ' } + 1
        spannable.setSpan(
            RelativeSizeSpan(0.8f),
            firstLetterIndex,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        super.setText(spannable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!strikeEnabled) return
        canvas.save()
        // The line is drawn at 60% of the view's height and spans its full width, independent of
        // where the text actually sits.
        val heightPercentage = 0.60f
        val startY = (height * heightPercentage)
        canvas.drawLine(0f, startY, width.toFloat(), startY, strikePaint)
        canvas.restore()
    }
}
