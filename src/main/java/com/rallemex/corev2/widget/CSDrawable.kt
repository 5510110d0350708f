/*
 * Drawable that paints a LayerDrawable whose only starting layer is a MaterialShapeDrawable, and
 * implements Shapeable so a view can hand it a shape. The tint and stroke setters only store
 * values and invalidate; draw() copies them onto the layers each time. setBackground replaces
 * layer 0, and a GradientDrawable placed there gets its corner radii from the shape drawable's
 * resolved corner sizes. State, bounds, alpha and color filter are passed on to the layers.
 */
package com.rallemex.corev2.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable

class CSDrawable : Drawable(), Shapeable {

    private var shape: ShapeAppearanceModel = ShapeAppearanceModel()
    val wrappedDrawable: MaterialShapeDrawable = MaterialShapeDrawable()
    /**
     * After setBackground swaps layer 0, wrappedDrawable may no longer be drawn, but draw() still
     * reads its corner sizes.
     */
    private val layers: LayerDrawable = LayerDrawable(arrayOf(wrappedDrawable))

    override fun getShapeAppearanceModel(): ShapeAppearanceModel {
        return shape
    }

    override fun setShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        shape = shapeAppearanceModel
        // Kept in step with shape so the resolved corner sizes match it.
        wrappedDrawable.shapeAppearanceModel = shapeAppearanceModel
        invalidateSelf()
    }

    var cornerRadius: Float = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    var tint: ColorStateList? = null
        set(value) {
            field = value
            invalidateSelf()
        }

    var strokeWidth: Float = 0f
        set(value) {
            field = value
            invalidateSelf()
        }

    var strokeColor: ColorStateList? = null
        set(value) {
            field = value
            invalidateSelf()
        }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        layers.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        layers.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun setTintList(tint: ColorStateList?) {
        // Stores the list in tint, which draw() applies as the fill color, and lets Drawable
        // record it too.
        this.tint = tint
        super.setTintList(tint)
    }

    override fun setState(stateSet: IntArray): Boolean {
        // The new state is applied to the shape drawable and the layers as well as to this
        // drawable, so their colors follow it.
        val superResult = super.setState(stateSet)
        wrappedDrawable.setState(stateSet)
        layers.setState(stateSet)
        return superResult ||
                wrappedDrawable.setState(stateSet) ||
                layers.setState(stateSet)
    }

    override fun onStateChange(stateSet: IntArray): Boolean {
        // A stateful tint or stroke color may change with the state, so redraw and report a
        // change.
        val statefulTint = tint?.isStateful ?: false
        val statefulStroke = strokeColor?.isStateful ?: false

        return if (statefulTint || statefulStroke) {
            invalidateSelf()
            true
        } else {
            super.onStateChange(stateSet)
        }
    }

    override fun isStateful(): Boolean {
        return tint?.isStateful ?: false ||
                strokeColor?.isStateful ?: false ||
                super.isStateful()
    }

    fun setBackground(drawable: Drawable) {
        layers.setDrawable(0, drawable)
        invalidateSelf()
    }

    /**
     * wrappedDrawable gets the bounds even when it is not a layer, because its resolved corner
     * sizes depend on them.
     */
    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        layers.setBounds(left, top, right, bottom)
        wrappedDrawable.setBounds(left, top, right, bottom)
    }

    override fun draw(canvas: Canvas) {
        for (i in 0 until layers.numberOfLayers) {
            val drawable = layers.getDrawable(i)
            if (drawable is GradientDrawable) {
                // Order top-left, top-right, bottom-right, bottom-left, which matches the order of
                // GradientDrawable.cornerRadii.
                val cornerRadius = listOf(
                    wrappedDrawable.topLeftCornerResolvedSize,
                    wrappedDrawable.topRightCornerResolvedSize,
                    wrappedDrawable.bottomRightCornerResolvedSize,
                    wrappedDrawable.bottomLeftCornerResolvedSize
                )

                // Each corner needs an x and a y radius
                val list = mutableListOf<Float>()
                // Example: resolved sizes 8, 8, 0, 0 become [8, 8, 8, 8, 0, 0, 0, 0].
                cornerRadius.forEach { i ->
                    list.addAll(arrayOf(i, i))
                }

                drawable.cornerRadii = list.toFloatArray()
                drawable.state = state
            } else if (drawable is MaterialShapeDrawable) {
                // Re-applied on every draw, so changes from the setters show at the next draw.
                drawable.shapeAppearanceModel = shape
                drawable.fillColor = tint
                drawable.strokeWidth = strokeWidth
                drawable.strokeColor = strokeColor
                drawable.state = state
            }
        }
        layers.draw(canvas)
    }
}
