/*
 * Draws a rating label as a filled rounded rectangle with text centred inside, and sizes itself to
 * fit that text. setRatingAndColor sets the text, colours and intrinsic size, which stay 0 until
 * it is called, so call it before layout or drawing. draw then fills the whole bounds and centres
 * the text in them.
 */
package com.rallemex.rallemex.productdetail.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt

import com.rallemex.rallemex.R
import com.rallemex.corev2.extension.dimenPx

import android.graphics.Color as ColorHelper
import androidx.core.content.res.ResourcesCompat

class RatingDrawable(context: Context) : Drawable() {

    private val dip8 = context.dimenPx(R.dimen.grid_2)
    private val dip4 = context.dimenPx(R.dimen.grid_1)

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paintBg = Paint(Paint.ANTI_ALIAS_FLAG)
    private var intrinsicWidth: Int = 0
    private var intrinsicHeight: Int = 0
    private var text: CharSequence = ""
    private var typeFace: Typeface =
            ResourcesCompat.getFont(
                context,
                R.font.open_sans_bold
            )!!
    @ColorInt
    private var textColor: Int = Color.WHITE

    private var textSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        11f,
        context.resources.displayMetrics
    )

    init {
        paintBg.style = Paint.Style.FILL
        paint.color = textColor
        paint.textAlign = Paint.Align.CENTER
        paint.typeface = typeFace
        paint.textSize = textSize
    }

    /**
     * The background spans the full bounds, with a corner radius of dip4.
     */
    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(
            0f,
            0f,
            bounds.width().toFloat(),
            bounds.height().toFloat(),
            dip4.toFloat(),
            dip4.toFloat(),
            paintBg
        )
        // This baseline centres the glyph box vertically: with height 20, ascent -12 and descent
        // 4, textY = 10 - (-8)/2 = 14.
        val textY = bounds.height() / 2f - (paint.descent() + paint.ascent()) / 2
        canvas.drawText(text, 0, text.length, bounds.centerX().toFloat(), textY, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun getIntrinsicWidth(): Int {
        return intrinsicWidth
    }

    override fun getIntrinsicHeight(): Int {
        return intrinsicHeight
    }


    fun setRatingAndColor(
        text: CharSequence,
        bgColor: String,
        txtSize: Float? = null,
        txtTypeFace: Typeface? = null,
        @ColorInt txtColor: Int? = null,
        paddingHorizontal: Int? = null //Dimen Value
    ) {
        // Each null argument falls back to the default set at construction, so overrides from an
        // earlier call do not carry over.
        paint.color = txtColor ?: textColor
        paint.typeface = txtTypeFace ?: typeFace
        paint.textSize = txtSize ?: textSize
        this.text = text
        // parseColor throws IllegalArgumentException for a string it cannot parse.
        paintBg.color = ColorHelper.parseColor(bgColor)
        // Width is the measured text plus padding on both sides, dip8 per side unless given: 30 px
        // of text with padding 8 gives 46.
        intrinsicWidth = (
            paint.measureText(text, 0, text.length)
                + (paddingHorizontal ?: dip8) * 2
            ).toInt()
        // Height is the font's recommended line spacing at the chosen size, whatever the text is.
        intrinsicHeight = paint.getFontMetricsInt(null)
    }
}
