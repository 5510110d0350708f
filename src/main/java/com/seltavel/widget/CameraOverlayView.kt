/*
 * Camera mask view that darkens everything except a centred square frame, outlines that frame in
 * white, and can place one icon inside the frame's top-left corner and one inside its bottom-right
 * corner. All geometry is recomputed in onDraw from the current size.
 */
package com.seltavel.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import dimension.dp
import androidx.core.content.ContextCompat
import ui.attrs.extra.ExtraStyleableAttrs

class CameraOverlayView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {
    /**
     * Rects are created while width and height are still 0, so they start empty and are sized
     * later.
     */
    private val viewBounds: Rect = Rect(0, 0, width, height)
    private val overlayPaint: Paint
    private val clearPaint: Paint
    private val frameBounds: Rect = Rect(0, 0, width, width)
    /** The clear frame the photo is cropped to (sized in onDraw). */
    val cropOverlay: Rect get() = frameBounds
    private val borderPaint: Paint
    private val framePadding: Int
    private val topIconBounds: Rect = Rect(0, 0, width, width)
    private val bottomIconBounds: Rect = Rect(0, 0, width, width)
    private var topIcon: Drawable? = null
    private var bottomIcon: Drawable? = null

    init {
        overlayPaint = Paint(1).apply {
            style = Paint.Style.FILL
            color = Color.parseColor("#99000000")
        }

        clearPaint = Paint(1).apply {
            // CLEAR erases the pixels it covers, which punches the transparent window into the
            // dark overlay.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

        framePadding = 16.dp

        borderPaint = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            strokeWidth =
                Resources.getSystem().displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT * 4
        }

        // A software layer keeps the CLEAR rect erasing only this view's own pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        attrs?.let { set ->
            context.obtainStyledAttributes(set, ExtraStyleableAttrs.bannerAttrs, 0, 0).apply {
                // A resource id of 0 means the attribute is unset, so no icon is loaded.
                getResourceId(6, 0).takeIf { it != 0 }?.let { resId ->
                    topIcon = ContextCompat.getDrawable(context, resId)
                }
                getResourceId(0, 0).takeIf { it != 0 }?.let { resId ->
                    bottomIcon = ContextCompat.getDrawable(context, resId)
                }
                recycle()
            }
        }
    }

    override fun invalidate() {
        super.invalidate()
        // Keeps viewBounds in step with the current size whenever a redraw is requested.
        viewBounds.apply {
            right = width
            bottom = height
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing until the view has been laid out, which avoids a negative frame size.
        if (width != 0 && height != 0) {
            viewBounds.apply {
                bottom = height
                right = width
            }
            // The frame is square, spans the width minus padding on both sides, and is centred
            // vertically. For example, width 1080, padding 48 and height 1920 give size 984,
            // offset 468, and a frame from (48,468) to (1032,1452).
            val size = width - framePadding * 2
            val offset = ((height - size) * 0.5).toInt()
            frameBounds.apply {
                top = offset
                bottom = offset + size
                left = framePadding
                right = framePadding + size
            }
            // Order matters: fill the whole canvas, clear the frame, then stroke its border over
            // the cleared hole.
            canvas.drawPaint(overlayPaint)
            canvas.drawRect(frameBounds, clearPaint)
            canvas.drawRect(frameBounds, borderPaint)
            topIcon?.let { icon ->
                topIconBounds.apply {
                    set(frameBounds)
                    // Pins the icon at its intrinsic size, one padding step in from the frame's
                    // top-left corner.
                    top += framePadding
                    val base = top
                    left += framePadding
                    bottom = base + icon.intrinsicHeight
                    right = left + icon.intrinsicWidth
                }
                icon.bounds = topIconBounds
                icon.draw(canvas)
            }
            bottomIcon?.let { icon ->
                bottomIconBounds.apply {
                    set(frameBounds)
                    // Mirrors the top icon: one padding step in from the frame's bottom-right
                    // corner.
                    bottom -= framePadding
                    val base = bottom
                    right -= framePadding
                    top = base - icon.intrinsicHeight
                    left = right - icon.intrinsicWidth
                }
                icon.bounds = bottomIconBounds
                icon.draw(canvas)
            }
        }
    }
}
