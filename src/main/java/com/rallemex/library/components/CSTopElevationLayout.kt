package com.rallemex.library.components

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import com.rallemex.rallemex.R
import com.google.android.gms.internal.measurement.EJ
import insets.doOnApplyWindowInsets
import shape.AbsoluteCornerSize
import shape.BackgroundDrawable
import shape.CornerTreatment
import shape.EdgeTreatment
import shape.ShapeAppearanceModel
import app.styles.ShapeTreatment
import app.styles.StyleIds

class CSTopElevationLayout : FrameLayout {

    private val shadowDrawable: BackgroundDrawable

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

        val typedArray = context.obtainStyledAttributes(attrs, StyleIds.topElevationLayout, 0, 0)
        // Indexes are positions within StyleIds.topElevationLayout: 1 is the elevation in pixels
        // (0 when unset), 0 is the tint list.
        val elevation = typedArray.getDimensionPixelSize(1, 0)
        val tintList:ColorStateList? = typedArray.getColorStateList(0)
        // Both values are read before recycling; the typed array must not be used after this.
        typedArray.recycle()

        shadowDrawable = BackgroundDrawable.createWithElevation(context, elevation, null)

        // Default corners and edges, with a custom bottom edge
        shadowDrawable.setShapeAppearanceModel(ShapeAppearanceModel(0).apply {
            topLeftCorner = CornerTreatment(13)
            topRightCorner = CornerTreatment(13)
            bottomRightCorner = CornerTreatment(13)
            bottomLeftCorner = CornerTreatment(13)
            topLeftCornerSize = AbsoluteCornerSize(0f)
            topRightCornerSize = AbsoluteCornerSize(0f)
            bottomRightCornerSize = AbsoluteCornerSize(0f)
            bottomLeftCornerSize = AbsoluteCornerSize(0f)
            topEdge = EdgeTreatment()
            rightEdge = EdgeTreatment()
            bottomEdge = ShapeTreatment(0)
            leftEdge = EdgeTreatment()
        })
        shadowDrawable.setShadowColor(context.getColor(R.color.default_shadow))
        shadowDrawable.enableShadow()

        // This goes through the override below, so the tint lands on shadowDrawable. It must run
        // after shadowDrawable is assigned.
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
        EJ.p(this, shadowDrawable)

        if(parent is ViewGroup){
            val group = parent as ViewGroup
            // Turning off child clipping on the parent lets whatever the background draws outside
            // this view's bounds stay visible.
            group.clipChildren = false
        }
    }

    /**
     * super is never called, so the view's own background tint stays unchanged.
     */
    override fun setBackgroundTintList(tint: ColorStateList?) {
        shadowDrawable.setTintList(tint)
    }

    /**
     * super is never called, so the view's platform elevation stays unchanged; only the drawable's
     * shadow changes.
     */
    override fun setElevation(elevation: Float) {
        shadowDrawable.setElevation(elevation)
    }



    companion object{
        const val defaultStyle = 0


    }

}
