/*
 * Text view that resets the bounds of its left and right compound drawables after each draw pass.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class TopDrawableTextView: AppCompatTextView {

  constructor(context: Context) : this(context, null)

  constructor(context: Context, attributeSet: AttributeSet?) : this(
    context,
    attributeSet,
    0
  )

  constructor(context: Context, attributeSet: AttributeSet?, defTheme: Int) : super(
    context,
    attributeSet,
    defTheme
  )

  // Moves the start and end compound drawables from the vertical center to the top.
  override fun dispatchDraw(canvas: Canvas) {
    // The bounds are changed after drawing, so they only take effect on the next draw.
    super.dispatchDraw(canvas)
    // Example: a 100 px tall view with a 24 px drawable gives offsetY 12 - 50 = -38, so the bounds
    // span -38 to -14.
    val verticalBias = height / 2
    compoundDrawables[0]?.apply {
      val offsetY = (intrinsicHeight / 2) - verticalBias
      setBounds(0, offsetY, intrinsicWidth, intrinsicHeight + offsetY)
    }
    compoundDrawables[2]?.apply {
      val offsetY = (intrinsicHeight / 2) - verticalBias
      setBounds(0, offsetY, intrinsicWidth, intrinsicHeight + offsetY)
    }
  }
}
