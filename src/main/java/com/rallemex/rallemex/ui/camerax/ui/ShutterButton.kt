/*
 * Draws a round shutter control: a white ring around a filled shape that, on the video page,
 * animates between a large circle and a smaller rounded square to show recording. Clicks pass
 * through a debouncing wrapper that calls the client listener and then toggles the animation. A
 * single ValueAnimator drives interpolationOffset, which onDraw turns into the fill's size and
 * corner radius. The fill colour follows the page type passed to setViewType.
 */
package com.rallemex.rallemex.ui.camerax.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.withSave
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.camerax.model.CameraPageType
import com.rallemex.library.camera.model.CameraType
import com.rallemex.corev2.extension.color
import com.rallemex.corev2.extension.dip
import com.rallemex.corev2.extension.take

class ShutterButton
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
    ) : View(context, attrs, defStyle) {
        private val outerSize = dip(60F).toFloat()
        private val maxCornerRadius = dip(30F).toFloat()
        private val innerSize = dip(30F).toFloat()
        private val minCornerRadius = dip(4F).toFloat()
        private val strokeWidth = dip(4F).toFloat()
        private val strokeInset = strokeWidth / 2F
        private val padding = dip(2F).toFloat()

        // These are the spans that interpolationOffset scales: at 0 the fill is outerSize with
        // maxCornerRadius (a circle), and at 1 it is innerSize with minCornerRadius.
        private val sizeRange = outerSize - innerSize
        private val radiusRange = maxCornerRadius - minCornerRadius

        private var interpolationOffset = 0F
        private var clickListener: OnClickListener? = null
        private val ringPaint: Paint
        private val fillPaint: Paint

        private var viewType: CameraPageType = CameraPageType.Picture
        private var animator: ValueAnimator? = null
        private var isRecording = false

        // A click is accepted only if 1500 ms have passed since the last accepted one. The time is
        // read after the listener and the animation toggle run, so their running time lengthens
        // the window.
        private val debouncedListener = object : OnClickListener {
            private var lastClickTime: Long = 0

            override fun onClick(v: View) {
                val currentTime = System.currentTimeMillis()

                if (currentTime - lastClickTime < 1500) {
                    return
                }

                clickListener?.onClick(v)
                this@ShutterButton.toggleVideoAnimation()

                lastClickTime = System.currentTimeMillis()
            }
        }

        init {
            val ringPaint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    // Qualified with the view because inside apply the name would resolve to the
                    // Paint's own strokeWidth property.
                    strokeWidth = this@ShutterButton.strokeWidth
                    style = Paint.Style.STROKE
                    color = android.graphics.Color.WHITE
                }
            this.ringPaint = ringPaint

            val fillPaint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    style = Paint.Style.FILL
                    color = android.graphics.Color.RED
                }
            this.fillPaint = fillPaint

            // Both paints must be assigned before updatePaintColor runs, since it replaces the
            // initial red fill according to viewType.
            createAnimator()
            updatePaintColor()
        }

        private fun createAnimator() {
            animator =
                ValueAnimator.ofFloat(1f, 0f).apply {
                    duration = 300
                    addUpdateListener { animation: ValueAnimator ->
                        interpolationOffset = animation.animatedValue as Float
                        postInvalidateOnAnimation()
                    }
                }
        }

        private fun toggleVideoAnimation() {
            if (viewType != CameraPageType.Video) return

            animator?.apply {
                // A click during the animation reverses it from its current point rather than
                // jumping. Otherwise the range follows isRecording: 0 to 1 shrinks the fill to
                // start recording, and 1 to 0 grows it back to stop.
                if (isRunning) {
                    reverse()
                } else {
                    if (isRecording) {
                        setFloatValues(1f, 0f)
                    } else {
                        setFloatValues(0f, 1f)
                    }

                    start()
                }
            }

            isRecording = !isRecording
        }

        private fun updatePaintColor() {
            fillPaint.color = context.color((viewType == CameraPageType.Picture).take(R.color.white, R.color.red_0))
        }

        override fun onDraw(canvas: Canvas) {
            canvas.withSave {
                // Inset by half the stroke so that the centred stroke stays inside the view
                // bounds.
                canvas.drawOval(strokeInset, strokeInset, width - strokeInset, height - strokeInset, ringPaint)

                val currentOuterSize = outerSize - (sizeRange * interpolationOffset)
                val currentCornerRadius = maxCornerRadius - (radiusRange * interpolationOffset)

                // Centres the fill on both axes using only width, which relies on onMeasure
                // producing a square view.
                val offset = (width - currentOuterSize) * 0.5f
                canvas.translate(offset, offset)

                canvas.drawRoundRect(0f, 0f, currentOuterSize, currentOuterSize, currentCornerRadius, currentCornerRadius, fillPaint)
            }
        }

        override fun onMeasure(
            widthMeasureSpec: Int,
            heightMeasureSpec: Int,
        ) {
            // Ignores the parent's specs: the 60dp fill plus two 4dp strokes plus two 2dp paddings
            // gives a 72dp square.
            val totalSize = (outerSize + (strokeWidth * 2) + (padding * 2)).toInt()
            setMeasuredDimension(totalSize, totalSize)
        }

        override fun setOnClickListener(listener: OnClickListener?) {
            this.clickListener = listener
            // Every call installs the debouncing wrapper with the view. The given listener, which
            // may be null, is only stored here and called from the wrapper.
            super.setOnClickListener(debouncedListener)
        }

        fun setViewType(type: CameraPageType) {
            // Only the fill colour changes; isRecording and interpolationOffset keep their values.
            if (viewType == type) return
            viewType = type
            updatePaintColor()
        }

        /** The library camera's config type: video records, every other type takes pictures. */
        fun setViewType(type: CameraType) =
            setViewType(if (type == CameraType.Video) CameraPageType.Video else CameraPageType.Picture)

        companion object
    }
