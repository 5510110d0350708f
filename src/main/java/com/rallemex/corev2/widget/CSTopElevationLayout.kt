/*
 * A frame layout whose background is a MaterialShapeDrawable that draws the elevation shadow
 * itself. The constructor moves the XML elevation into that drawable and sets the view's own
 * elevation to zero. Later setElevation and setBackgroundTintList calls are also routed to the
 * drawable. The shape has rounded corners of one radius and a bottom edge that adds no path. With
 * fitsSystemWindows, the navigation bar's bottom inset is added to the bottom padding, and the
 * companion exposes the same padding step for Material relative padding.
 */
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
import android.graphics.Rect
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.internal.ViewUtils
import com.google.android.material.resources.MaterialResources
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.ShapePath
import ui.attrs.StyleableAttrs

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
        val backgroundColor = MaterialResources.getColorStateList(
            context, typedArray,
            0
        )

        typedArray.recycle()

        // elevation here is the value the base constructor stored from XML through setElevation
        // while shadowDrawable was still null. The view's own elevation is then zeroed, so only
        // the drawable's shadow is drawn.
        shadowDrawable = MaterialShapeDrawable.createWithElevationOverlay(context, elevation, null)
        super.setElevation(0f)

        val shapeModel = ShapeAppearanceModel.builder()
            .setTopLeftCorner(RoundedCornerTreatment())
            .setTopRightCorner(RoundedCornerTreatment())
            .setBottomRightCorner(RoundedCornerTreatment())
            .setBottomLeftCorner(RoundedCornerTreatment())
            .setTopLeftCornerSize(AbsoluteCornerSize(cornerSize))
            .setTopRightCornerSize(AbsoluteCornerSize(cornerSize))
            .setBottomRightCornerSize(AbsoluteCornerSize(cornerSize))
            .setBottomLeftCornerSize(AbsoluteCornerSize(cornerSize))
            .setRightEdge(EdgeTreatment())
            .setLeftEdge(EdgeTreatment())
            .setTopEdge(EdgeTreatment())
            .setBottomEdge(FlatCornerTreatment())
            .build()

        shadowDrawable.setShapeAppearanceModel(shapeModel)
        shadowDrawable.setShadowColor(context.getColor(R.color.default_shadow))
        shadowDrawable.initializeElevationOverlay(context)
        // Goes through the override below, so the colour tints the drawable rather than becoming
        // the view's background tint.
        backgroundTintList = backgroundColor
        background = shadowDrawable

        setupInsetsListener()
    }

    // Adds the bottom window inset to the bottom padding when fitting system windows
    private fun setupInsetsListener() {
        // Checked once, at construction, so turning fitsSystemWindows on later adds no listener.
        if (!fitsSystemWindows) {
            return
        }

        // The padding the view had before any inset was applied.
        val initialPadding = Rect(paddingStart, paddingTop, paddingEnd, paddingBottom)
        // A fresh copy of the initial padding on each dispatch keeps the inset from piling up.
        // With 16px bottom padding and a 48px bar, every pass sets 64px, not 112px on the second.
        // The insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
            view.addBottomInsetPadding(insets, Rect(initialPadding))
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        return super.onApplyWindowInsets(insets)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Lets the elevation overlay take the ancestors' elevation into account, and stops the
        // parent from clipping the shadow drawn outside this view's bounds.
        MaterialShapeUtils.setParentAbsoluteElevation(this, shadowDrawable)
        if (parent is ViewGroup) {
            (parent as ViewGroup).clipChildren = false
        }
    }

    private val shadowDrawable: MaterialShapeDrawable

    /**
     * Does not call the base method; the tint applies only to the shadow drawable.
     */
    override fun setBackgroundTintList(tint: ColorStateList?) {
        shadowDrawable.setTintList(tint)
    }

    override fun setElevation(elevation: Float) {
        // Null only while the base constructor runs; the value is handed to the drawable once it exists.
        @Suppress("SENSELESS_COMPARISON")
        if (shadowDrawable == null) {
            super.setElevation(elevation)
            return
        }
        // After construction the view's elevation stays zero and only the drawable's elevation
        // changes.
        shadowDrawable.elevation = elevation
    }

    /**
     * Leaves the edge path empty, so the bottom edge adds nothing to the shape's outline.
     */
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

        /**
         * The same bottom-inset padding for a material relative padding, which keeps the added
         * inset (CallbackAdapter's kind 9).
         */
        @JvmStatic
        fun applyInsetsPadding(view: View, insets: WindowInsetsCompat, padding: ViewUtils.RelativePadding): WindowInsetsCompat {
            // The relative start and end are carried in the rect's left and right. Only the bottom
            // grows, and the new value is written back into padding for the caller.
            val rect = Rect(padding.start, padding.top, padding.end, padding.bottom)
            view.addBottomInsetPadding(insets, rect)
            padding.bottom = rect.bottom
            return insets
        }

        private fun View.addBottomInsetPadding(
            insets: WindowInsetsCompat,
            padding: Rect,
        ): WindowInsetsCompat {
            // Only the navigation-bar inset counts, not the status bar; the passed rect's bottom
            // is increased in place and the insets are returned unchanged.
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())

            padding.bottom += systemBars.bottom

            setPaddingRelative(padding.left, padding.top, padding.right, padding.bottom)

            return insets
        }
    }
}
