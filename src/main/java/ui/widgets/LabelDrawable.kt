/*
 * Draws a text label as a filled rounded-rectangle badge. applyLabel sets the text, background
 * colour and optional overrides and computes the intrinsic size. draw paints the rectangle over
 * the bounds with the text centred on it. Until applyLabel runs, the text is empty and both
 * intrinsic sizes are 0.
 */
package ui.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import com.rallemex.rallemex.R
import androidx.core.content.res.ResourcesCompat
import app.ui3.getDimensionSize

class LabelDrawable(context: Context) : Drawable() {

    /**
     * Default horizontal padding on each side, used when applyLabel gets no override.
     */
    val paddingHorizontal = context.getDimensionSize(R.dimen.grid_2)
    val cornerRadius = context.getDimensionSize(R.dimen.grid_1)
    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Includes padding on both sides, and getIntrinsicWidth reports it.
     */
    var textWidth = 0
    var textHeight = 0
    var text: CharSequence = ""
    /**
     * Throws a NullPointerException at construction if the font cannot be loaded.
     */
    val typeface: Typeface = ResourcesCompat.getFont(context, R.font.open_sans_bold)!!
    val textColor: Int = Color.WHITE
    val textSize: Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        11f,
        context.resources.displayMetrics
    )

    init {
        backgroundPaint.style = Paint.Style.FILL
        textPaint.apply {
            color = textColor
            textAlign = Paint.Align.CENTER
            typeface = this@LabelDrawable.typeface
            textSize = this@LabelDrawable.textSize
        }
    }

    /**
     * Must be called before the drawable is measured, since the intrinsic sizes are only set here.
     */
    fun applyLabel(text: String, bgColor: String, textSize: Float? = null, paddingHorizontal: Int? = null) {
        textPaint.apply {
            color = textColor
            typeface = this@LabelDrawable.typeface
            // A null textSize restores the 11sp default, so an override from an earlier call does
            // not carry over.
            this.textSize = textSize ?: this@LabelDrawable.textSize
        }
        this.text = text
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, before
        // text width and height are updated.
        backgroundPaint.color = Color.parseColor(bgColor)
        // For example, text measuring 40.5px with padding 16 gives 40.5 + 32 = 72.5, which
        // truncates to 72.
        textWidth = (textPaint.measureText(text, 0, text.length) + (paddingHorizontal ?: this.paddingHorizontal) * 2).toInt()
        // Uses the font's recommended line spacing as the height, independent of the text.
        textHeight = textPaint.getFontMetricsInt(null)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawRoundRect(
            0f,
            0f,
            bounds.width().toFloat(),
            bounds.height().toFloat(),
            cornerRadius.toFloat(),
            cornerRadius.toFloat(),
            backgroundPaint
        )
        val xPos = bounds.centerX()
        // Offsets the baseline so the glyphs sit centred. For example, height 30, ascent -12 and
        // descent 4 give 15 - (-8 / 2) = 19.
        val yPos = bounds.height() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(text, 0, text.length, xPos.toFloat(), yPos, textPaint)
    }

    override fun getIntrinsicHeight(): Int {
        return textHeight
    }

    override fun getIntrinsicWidth(): Int {
        return textWidth
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * Alpha applies to the text paint only, while the background keeps its own colour's alpha.
     */
    override fun setAlpha(alpha: Int) {
        textPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // Like alpha, the colour filter reaches only the text and not the background.
        textPaint.colorFilter = colorFilter
    }
}
