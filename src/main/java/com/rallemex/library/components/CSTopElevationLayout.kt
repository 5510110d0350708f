/*
 * Wraps its children in a FrameLayout whose background is a Material shape drawable that draws its
 * own elevation shadow and tint. The constructor reads the elevation and tint from styled
 * attributes, builds the drawable's square-cornered shape, and installs it as the background. The
 * tint and elevation setters are overridden to write only to that drawable, so the drawable must
 * exist before the tint is applied. Once attached, the drawable takes in the parents' elevation
 * and the parent stops clipping children, so the shadow can draw outside this view.
 */
package com.rallemex.library.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import com.rallemex.rallemex.R
import insets.doOnApplyWindowInsets
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import app.styles.ShapeTreatment
import app.styles.StyleIds

class CSTopElevationLayout : FrameLayout {

    private val shadowDrawable: MaterialShapeDrawable

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val typedArray = context.obtainStyledAttributes(attrs, StyleIds.styleIds, 0, 0)
        // Indexes are positions within StyleIds.styleIds: 1 is the elevation in pixels
        // (0 when unset), 0 is the tint list.
        val elevation = typedArray.getDimensionPixelSize(1, 0)
        val tintList:ColorStateList? = typedArray.getColorStateList(0)
        typedArray.recycle()

        // Creates the drawable with the attribute's elevation and no fill list; the tint is
        // applied separately below.
        shadowDrawable = MaterialShapeDrawable.createWithElevationOverlay(context, elevation.toFloat(), null)

        // Default corners and edges, with a custom bottom edge
        shadowDrawable.setShapeAppearanceModel(ShapeAppearanceModel.builder().apply {
            setTopLeftCorner(RoundedCornerTreatment())
            setTopRightCorner(RoundedCornerTreatment())
            setBottomRightCorner(RoundedCornerTreatment())
            setBottomLeftCorner(RoundedCornerTreatment())
            // With every corner size at 0, the rounded corner treatments draw square corners.
            setTopLeftCornerSize(AbsoluteCornerSize(0f))
            setTopRightCornerSize(AbsoluteCornerSize(0f))
            setBottomRightCornerSize(AbsoluteCornerSize(0f))
            setBottomLeftCornerSize(AbsoluteCornerSize(0f))
            setTopEdge(EdgeTreatment())
            setRightEdge(EdgeTreatment())
            setBottomEdge(ShapeTreatment(0))
            setLeftEdge(EdgeTreatment())
        }.build())
        shadowDrawable.setShadowColor(context.getColor(R.color.default_shadow))
        // The compat shadow is drawn on all API levels, so the shadow comes from the drawable
        // rather than from the platform.
        shadowDrawable.setShadowCompatibilityMode(MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS)

        // This assignment goes through the override below and lands on shadowDrawable, so it has
        // to come after shadowDrawable is created.
        backgroundTintList = tintList

        background = shadowDrawable

        if(fitsSystemWindows){
            doOnApplyWindowInsets { v, _, _, _ ->
                v.post {
                }
            }
        }

    }

    override fun onApplyWindowInsets(insets: WindowInsets?): WindowInsets {
        val n = super.onApplyWindowInsets(insets)
        return n
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adds the ancestors' elevation to the drawable's, so the elevation overlay matches the
        // view's absolute height in the hierarchy.
        MaterialShapeUtils.setParentAbsoluteElevation(this, shadowDrawable)

        if(parent is ViewGroup){
            val group = parent as ViewGroup
            // The shadow extends past this view's bounds, and a clipping parent would cut it off.
            group.clipChildren = false
        }
    }

    override fun setBackgroundTintList(tint: ColorStateList?) {
        // Super is not called, so the view's own background tint stays unset and only the drawable
        // is tinted.
        shadowDrawable.setTintList(tint)
    }

    /**
     * Super is not called either, so the platform elevation stays unchanged and the shadow comes
     * only from the drawable.
     */
    override fun setElevation(elevation: Float) {
        // The platform constructor calls this before shadowDrawable is assigned.
        @Suppress("UNNECESSARY_SAFE_CALL")
        shadowDrawable?.setElevation(elevation)
    }



    companion object{
        const val defaultStyle = 0


    }

}
