/*
 * A ShapeableImageView that keeps an aspect ratio and shapes its corners. The ratio, circle flag,
 * radius and per-corner switches come from StyleableAttrs.cardAttrs. init rounds every corner to
 * half the size for a circle, or else rounds each enabled corner to the radius. onMeasure always
 * passes the current ratio to AspectRatioMeasurer through a reused SizeSpec. The setCornerRadius
 * overloads rebuild the shape model from its current state and report any failure to ErrorReporter
 * instead of throwing.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import reporting.ErrorReporter
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.ShapeAppearanceModel
import layout.AspectRatioMeasurer
import ui.attrs.StyleableAttrs

@Suppress("LeakingThis")
open class CSRatioImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ShapeableImageView(context, attrs) {

    private val measureSpec: AspectRatioMeasurer.SizeSpec = AspectRatioMeasurer.SizeSpec()

    var topLeft = 0F
    var topRight = 0F
    var bottomLeft = 0F
    var bottomRight = 0F
    var roundAsCircle = false
    /**
     * onMeasure reads ratio; the aspectRatio setter keeps the two equal, but init sets only ratio,
     * so aspectRatio reads 1 until it is assigned.
     */
    private var ratio = 1F
    var aspectRatio = 1F
        set(value) {
            // Equal values do nothing. The view is measured again only while attached.
            if (ratio == value)
                return

            ratio = value
            field = value

            if ((isAttachedToWindow)) {
                requestLayout()
            }
        }

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            StyleableAttrs.cardAttrs,
            0,
            0
        )

        roundAsCircle = array.getBoolean(2, false)
        ratio = array.getFloat(0, 1F)

        if (roundAsCircle) {
            // RelativeCornerSize(.5F) makes each corner half the smaller of width and height,
            // giving a circle or a pill shape.
            setCornerRadius(RelativeCornerSize(.5F))
        } else {
            val radius = array.getDimensionPixelSize(1, 0).toFloat()

            // Each switch defaults to true, so a corner not mentioned in the attributes stays
            // rounded.
            topLeft = if (array.getBoolean(5, true)) radius else 0F
            topRight = if (array.getBoolean(6, true)) radius else 0F
            bottomLeft = if (array.getBoolean(3, true)) radius else 0F
            bottomRight = if (array.getBoolean(4, true)) radius else 0F

            setCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
        }

        array.recycle()
    }

    private fun setWrappedShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        setShapeAppearanceModel(shapeAppearanceModel)
    }

    fun setCornerRadius(
        topLeft: Float = 0F,
        topRight: Float = 0F,
        bottomLeft: Float = 0F,
        bottomRight: Float = 0F,
    ) {
        // A failing shape change is caught and reported, leaving the previous shape model in
        // place.
        runCatching {
            val builder = shapeAppearanceModel.toBuilder()

            builder.setTopLeftCornerSize(AbsoluteCornerSize(topLeft))
                .setTopRightCornerSize(AbsoluteCornerSize(topRight))
                .setBottomLeftCornerSize(AbsoluteCornerSize(bottomLeft))
                .setBottomRightCornerSize(AbsoluteCornerSize(bottomRight))

            setWrappedShapeAppearanceModel(builder.build())
        }.onFailure(ErrorReporter.getInstance()::report)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The SizeSpec is reused across passes, so both specs are written before every call;
        // AspectRatioMeasurer may replace them.
        measureSpec.widthSpec = widthMeasureSpec
        measureSpec.heightSpec = heightMeasureSpec

        AspectRatioMeasurer.applyAspectRatio(
            measureSpec,
            ratio,
            layoutParams,
            paddingLeft + paddingRight,
            paddingTop + paddingBottom,
        )

        super.onMeasure(measureSpec.widthSpec, measureSpec.heightSpec)
    }

    fun setStroke(strokeWidth: Float, color: ColorStateList) {
        setStrokeWidth(strokeWidth)
        setStrokeColor(color)
    }

    /**
     * The default RelativeCornerSize(0) makes all four corners square.
     */
    fun setCornerRadius(radius: RelativeCornerSize = RelativeCornerSize(0F)) {
        runCatching {
            val builder = shapeAppearanceModel.toBuilder()

            builder.setTopLeftCornerSize(radius)
                .setTopRightCornerSize(radius)
                .setBottomRightCornerSize(radius)
                .setBottomLeftCornerSize(radius)

            setWrappedShapeAppearanceModel(builder.build())
        }.onFailure(ErrorReporter.getInstance()::report)
    }

    /**
     * Applies one absolute size, in pixels, to all four corners.
     */
    fun setCornerRadius(cornerSize: Float) {
        runCatching {
            val builder = shapeAppearanceModel.toBuilder()

            builder.setAllCornerSizes(cornerSize)

            setWrappedShapeAppearanceModel(builder.build())
        }.onFailure(ErrorReporter.getInstance()::report)
    }
}
