package com.rallemex.corev2.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import com.rallemex.rallemex.R
import com.google.android.gms.internal.measurement.EJ
import resources.ResourceUtils
import shapes.AbsoluteCornerSize
import shapes.BackgroundDrawable
import shapes.EdgeTreatment
import shapes.RoundedCornerTreatment
import shapes.ShapeAppearanceModel
import shapes.ShapePath
import ui.attrs.StyleableAttrs
import viewcore.WindowInsets2
import viewinsets.PaddingValues
import viewinsets.ViewBinder

@SuppressLint("RestrictedApi")
class CSTopElevationLayout : FrameLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(
            attrs, StyleableAttrs.sliderAttrs, 0, 0
        )
        val cornerSize =
            typedArray.getDimensionPixelSize(1, 0)
                .toFloat()
        val backgroundColor = ResourceUtils.readColorStateList(
            context, typedArray,
            0
        )

        typedArray.recycle()

        shadowDrawable = BackgroundDrawable.createDefaultDrawableWithShadow(context, cornerSize, null)

        val shapeModel = ShapeAppearanceModel(0)
        shapeModel.topLeftCorner = RoundedCornerTreatment(13)
        shapeModel.topRightCorner = RoundedCornerTreatment(13)
        shapeModel.bottomRightCorner = RoundedCornerTreatment(13)
        shapeModel.bottomLeftCorner = RoundedCornerTreatment(13)
        shapeModel.topLeftCornerSize = AbsoluteCornerSize(0f)
        shapeModel.topRightCornerSize = AbsoluteCornerSize(0f)
        shapeModel.bottomRightCornerSize = AbsoluteCornerSize(0f)
        shapeModel.bottomLeftCornerSize = AbsoluteCornerSize(0f)
        shapeModel.rightEdge = EdgeTreatment()
        shapeModel.leftEdge = EdgeTreatment()
        shapeModel.topEdge = EdgeTreatment()
        // The bottom edge contributes no path segment.
        shapeModel.bottomEdge = FlatCornerTreatment()

        shadowDrawable.setShapeAppearanceModel(shapeModel)
        shadowDrawable.shadowColor = context.getColor(R.color.default_shadow)
        shadowDrawable.initialize()
        // The tint goes through the override below to shadowDrawable, so setting it before the
        // background still takes effect.
        backgroundTintList = backgroundColor
        background = shadowDrawable

        setupInsetsListener()
    }

    // Adds the bottom window inset to the bottom padding when fitting system windows
    private fun setupInsetsListener() {
        // Checked once, at construction; setting fitsSystemWindows later adds no listener.
        if (!fitsSystemWindows) {
            return
        }

        ViewBinder.doOnApplyWindowInsets(this) { view, insets, padding ->
            view.addBottomInsetPadding(insets, padding)
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return super.onApplyWindowInsets(insets)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EJ.p(this, shadowDrawable)
        // Stops the parent from clipping drawing that extends past this view's bounds.
        if (parent is ViewGroup) {
            (parent as ViewGroup).clipChildren = false
        }
    }

    private val shadowDrawable: BackgroundDrawable

    override fun setBackgroundTintList(tint: ColorStateList?) {
        shadowDrawable.setTintList(tint)
    }

    /**
     * Elevation goes to the drawable only; the view's own elevation value is not changed.
     */
    override fun setElevation(elevation: Float) {
        shadowDrawable.setElevationValue(elevation)
    }

    class FlatCornerTreatment : EdgeTreatment() {
        override fun getEdgePath(
            length: Float,
            center: Float,
            offset: Float,
            shapePath: ShapePath
        ) {
            // do nothing
        }
    }

    companion object {

        private fun View.addBottomInsetPadding(
            insets: WindowInsets2,
            padding: PaddingValues,
        ): WindowInsets2 {
            val systemBars = insets.compat.getInsets(2)

            // Adds the bottom inset on top of the padding passed in. The insets are returned
            // unchanged, so none are consumed.
            padding.bottom += systemBars.bottom

            setPaddingRelative(padding.left, padding.top, padding.right, padding.bottom)

            return insets
        }
    }
}
