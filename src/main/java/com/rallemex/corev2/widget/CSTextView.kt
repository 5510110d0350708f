/*
 * A Material text view that, when XML gives no background resource, uses a MaterialShapeDrawable
 * built from attributes as its background. The shape, fill tint and stroke of that drawable then
 * stay adjustable through the Shapeable methods and the overridden background setters. Every path
 * that sets compound drawables goes through applyDrawableSizes, which shrinks them to the optional
 * max width and height. The fit flags then re-place the left and right drawables on each draw. A
 * positive touch padding widens the hit area once, on the first pre-draw, by adding a delegate to
 * the parent's composite touch delegate. The text link font is only stored and handed back.
 */
package com.rallemex.corev2.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.core.view.doOnPreDraw
import com.google.android.material.textview.MaterialTextView
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.Shapeable
import ui.attrs.StyleableAttrs
import app.ui.ExpandedTouchDelegate
import com.rallemex.corev2.util.TouchDelegateComposite
import app.ui3.DimensionUtils

@SuppressLint("RestrictedApi")
class CSTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : MaterialTextView(context, attrs), Shapeable {
    /**
     * Limits in pixels for compound drawables; -1, the default, or any value not above zero means
     * no limit in that direction.
     */
    private var maxWidth = -1
    private var maxHeight = -1
    private var textLinkFont: Int = -1
    private var shape: ShapeAppearanceModel = ShapeAppearanceModel()
    /**
     * Non-null only when XML gave no background, and it is then the view's background; while it is
     * null, the fill, tint and stroke methods below do nothing or fall back to the platform
     * behaviour.
     */
    private var shapeDrawable: MaterialShapeDrawable? = null

    var fitLeftDrawable = false
    var fitRightDrawable = false
    /**
     * Extra pixels added on every side of the hit rect; zero or less leaves the touch area as it
     * is.
     */
    private var touchAreaPadding = 0

    init {
        // Without attributes every field keeps its default and no shape drawable is created, so
        // the background stays whatever the base class set.
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, StyleableAttrs.toolbarAttrs, 0, 0)

            fitLeftDrawable = typedArray.getBoolean(4, false)
            fitRightDrawable = typedArray.getBoolean(5, false)

            maxWidth = typedArray.getDimensionPixelSize(1, -1)
            textLinkFont = typedArray.getResourceId(10, -1)
            maxHeight = typedArray.getDimensionPixelSize(2, -1)
            touchAreaPadding =
                typedArray.getDimensionPixelSize(11, 0)

            // A non-zero style resource at index 6 switches from the hand-built rounded shape to
            // one read from that style.
            val styleAttr = typedArray.getResourceId(6, 0)
            val defStyleAttr =
                typedArray.getResourceId(7, 0)
            shape = if (styleAttr == 0) {
                // Same radius on all four corners, from index 3 or 4dp by default; for example, a
                // value of 12px gives four 12px rounded corners joined by plain straight edges.
                val cornerSize = typedArray.getDimensionPixelSize(
                    3,
                    DimensionUtils.dpToPx(4)
                ).toFloat()
                ShapeAppearanceModel.builder().apply {
                    setTopLeftCorner(RoundedCornerTreatment())
                    setTopRightCorner(RoundedCornerTreatment())
                    setBottomRightCorner(RoundedCornerTreatment())
                    setBottomLeftCorner(RoundedCornerTreatment())
                    setTopLeftCornerSize(AbsoluteCornerSize(cornerSize))
                    setTopRightCornerSize(AbsoluteCornerSize(cornerSize))
                    setBottomRightCornerSize(AbsoluteCornerSize(cornerSize))
                    setBottomLeftCornerSize(AbsoluteCornerSize(cornerSize))
                    setTopEdge(EdgeTreatment())
                    setRightEdge(EdgeTreatment())
                    setBottomEdge(EdgeTreatment())
                    setLeftEdge(EdgeTreatment())
                }.build()
            } else {
                ShapeAppearanceModel.builder(
                    context,
                    styleAttr,
                    defStyleAttr
                ).build()
            }

            // A background resource wins over the shape: shapeDrawable then stays null, so the
            // later fill, stroke and tint overrides have nothing to act on.
            if (typedArray.hasValue(0)) {
                val background =
                    typedArray.getResourceId(0, 0)
                setBackgroundResource(background)
            } else {
                shapeDrawable = MaterialShapeDrawable(shape).apply {
                    // The fill is the view's background tint, per state; without one, none.
                    fillColor = this@CSTextView.backgroundTintList ?: ColorStateList.valueOf(Color.TRANSPARENT)
                    // Stroke width and stroke tint come from indices 9 and 8; an absent width
                    // reads as 0, so no outline is drawn.
                    this.setStrokeWidth(
                        typedArray.getDimensionPixelSize(
                            9,
                            0
                        ).toFloat()
                    )
                    this.setStrokeTint(readTintList(
                        typedArray,
                        8
                    ))
                    background = this
                }
            }

            // Recycled only after the last read, including the reads inside the shape drawable
            // block.
            typedArray.recycle()

            // The base constructor set any XML drawables before maxWidth and maxHeight were read
            // here, so setting them again runs clampDrawableSize with the real limits.
            val drawables = compoundDrawablesRelative
            setCompoundDrawablesRelative(drawables[0], drawables[1], drawables[2], drawables[3])
        }

        if (touchAreaPadding > 0) {
            // Widens the touch area through the parent's touch delegate group once laid out
            doOnPreDraw { view ->
                val rect = Rect()
                // getHitRect gives the bounds in the parent's coordinates, which is where the
                // parent's delegate tests touches.
                view.getHitRect(rect)

                // Example: a hit rect of (10, 10, 110, 50) with a padding of 8 becomes (2, 2, 118,
                // 58).
                rect.top -= touchAreaPadding
                rect.bottom += touchAreaPadding
                rect.left -= touchAreaPadding
                rect.right += touchAreaPadding

                (parent as View).touchDelegate.takeIf {
                    // Nothing is added when the parent's touch delegate is not a
                    // TouchDelegateComposite.
                    it is TouchDelegateComposite
                }?.let {
                    (it as TouchDelegateComposite).addDelegate(ExpandedTouchDelegate(rect, this))
                }
            }
        }
    }

    override fun getShapeAppearanceModel(): ShapeAppearanceModel {
        return shape
    }

    /**
     * Stores the model for getShapeAppearanceModel even when there is no shape drawable; only the
     * drawable, if any, redraws with it.
     */
    override fun setShapeAppearanceModel(shapeAppearanceModel: ShapeAppearanceModel) {
        this.shape = shapeAppearanceModel
        shapeDrawable?.shapeAppearanceModel = shapeAppearanceModel
    }

    /**
     * With a shape drawable, the colour becomes its fill, so the rounded shape and stroke are kept
     * instead of the background being swapped for a plain colour.
     */
    override fun setBackgroundColor(color: Int) {
        if (shapeDrawable != null) {
            shapeDrawable?.fillColor = ColorStateList.valueOf(color)
            shapeDrawable?.invalidateSelf()
        } else {
            super.setBackgroundColor(color)
        }
    }

    override fun setBackgroundTintList(tint: ColorStateList?) {
        super.setBackgroundTintList(tint)
        // A tint set later recolours the shape's fill as well (none: clear).
        shapeDrawable?.fillColor = tint ?: ColorStateList.valueOf(Color.TRANSPARENT)
    }

    /**
     * Has no effect when the background came from a resource, as there is then no shape drawable.
     */
    fun setStrokeColor(colorStateList: ColorStateList?) {
        shapeDrawable?.setStrokeTint(colorStateList)
    }

    /**
     * Runs on every draw pass; when a fit flag is set, the left or right compound drawable (slots
     * 0 and 2) gets its bounds recomputed each time, overwriting bounds set elsewhere.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (fitLeftDrawable) {
            compoundDrawables.getOrNull(0)?.let { setDrawableBounds(it) }
        }

        if (fitRightDrawable) {
            compoundDrawables.getOrNull(2)?.let { setDrawableBounds(it) }
        }
    }

    private fun setDrawableBounds(drawable: Drawable) {
        // Example: a 24px-high drawable in a 60px view with 8px top and bottom padding gives 12 -
        // 22 = -10, so the bounds run from -10 to 14 vertically and keep the intrinsic width.
        val diff = (drawable.intrinsicHeight / 2) - ((this.height - paddingTop - paddingBottom) / 2)
        drawable.setBounds(0, diff, drawable.intrinsicWidth, diff + drawable.intrinsicHeight)
    }

    /**
     * Clamps each non-null drawable in place before the base class stores it.
     */
    private fun applyDrawableSizes(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        start?.let { clampDrawableSize(it) }
        top?.let { clampDrawableSize(it) }
        end?.let { clampDrawableSize(it) }
        bottom?.let { clampDrawableSize(it) }
    }

    /**
     * Uses a colour state list when the attribute holds one and otherwise wraps the plain colour;
     * an absent attribute yields transparent.
     */
    private fun readTintList(typedArray: TypedArray, index: Int): ColorStateList {
        if (typedArray.hasValue(index)) {
            return typedArray.getColorStateList(index) ?: ColorStateList.valueOf(
                typedArray.getColor(index, Color.TRANSPARENT)
            )
        }
        return ColorStateList.valueOf(Color.TRANSPARENT)
    }

    // Shrinks the drawable to the max width/height while keeping its aspect ratio
    private fun clampDrawableSize(drawable: Drawable) {
        // Works on the drawable's current bounds. Example: bounds of 100x50 with maxWidth 40 and
        // maxHeight 10 clamp the width to 40 and the height to 20. The height then drops to 10 and
        // the width back to 20, giving 20x10.
        if (maxHeight > 0 || maxWidth > 0) {
            val bounds = drawable.copyBounds()
            val aspectRatio = bounds.height().toFloat() / bounds.width()
            var newWidth = bounds.width().toFloat()
            var newHeight = bounds.height().toFloat()

            if (maxWidth > 0 && newWidth > maxWidth) {
                newWidth = maxWidth.toFloat()
                newHeight = newWidth * aspectRatio
            }

            if (maxHeight > 0 && newHeight > maxHeight) {
                newHeight = maxHeight.toFloat()
                newWidth = newHeight / aspectRatio
            }

            // Only right and bottom move, so the top-left corner stays put; sizes are rounded to
            // the nearest whole pixel.
            bounds.right = (bounds.left + Math.rint(newWidth.toDouble()).toFloat()).toInt()
            bounds.bottom = (bounds.top + Math.rint(newHeight.toDouble()).toFloat()).toInt()
            drawable.bounds = bounds
        }
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        applyDrawableSizes(left, top, right, bottom)
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    override fun setCompoundDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
        // Clamping happens before the base call, so the drawables are stored with the reduced
        // bounds.
        applyDrawableSizes(left, top, right, bottom)
        super.setCompoundDrawables(left, top, right, bottom)
    }

    override fun setCompoundDrawablesRelative(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        applyDrawableSizes(start, top, end, bottom)
        super.setCompoundDrawablesRelative(start, top, end, bottom)
    }

    /**
     * The new drawable gets setDrawableBounds bounds before setCompoundDrawablesRelative clamps
     * it; the start, top and bottom slots are passed back unchanged.
     */
    fun setEndDrawable(drawable: Drawable?) {
        drawable?.let { setDrawableBounds(it) }
        setCompoundDrawablesRelative(
            this.compoundDrawablesRelative[0],
            this.compoundDrawablesRelative[1],
            drawable,
            this.compoundDrawablesRelative[3]
        )
    }

    /**
     * Resource id read from index 10, or -1 when unset; this view only stores it.
     */
    fun getTextLinkFont(): Int {
        return textLinkFont
    }

    fun setTextLinkFont(textLinkFont: Int) {
        this.textLinkFont = textLinkFont
    }
}
