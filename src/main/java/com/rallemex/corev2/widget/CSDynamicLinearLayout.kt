/*
 * Makes a LinearLayout size itself to a fraction of the available space on one axis. The count and
 * direction come from XML attributes and default to 1 and horizontal. When the count is not 1,
 * onMeasure divides an available length by the count, subtracts this view's own margins, and
 * passes the result as an EXACTLY spec for that axis. setItemCount changes the count later and
 * triggers a new measure.
 */
package com.rallemex.corev2.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import com.rallemex.corev2.R
import com.rallemex.corev2.extension.getOrZero

class CSDynamicLinearLayout: LinearLayout {
  /**
   * Fractions such as 2.5 are allowed, and 1 leaves measuring to LinearLayout unchanged.
   */
  private var itemCount = 1f
  /**
   * Only 0 selects the vertical branch in onMeasure, and every other value divides the width.
   */
  private var direction: Int = HORIZONTAL

  companion object {
    private const val HORIZONTAL = 1
    private const val VERTICAL = 0
    private val DEFAULT_RES = R.styleable.CSDynamicLinearLayout
  }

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
  ) {
    attributeSet?.run {
      // Attributes are read only when an AttributeSet is given, and the typed array is recycled
      // right after both reads.
      context.obtainStyledAttributes(attributeSet, DEFAULT_RES, 0, 0).apply {
        itemCount = getFloat(R.styleable.CSDynamicLinearLayout_count, 1f)
        direction = getInt(R.styleable.CSDynamicLinearLayout_itemDirection, HORIZONTAL)
      }.recycle()
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    if (itemCount == 1f) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    } else {
      var width = widthMeasureSpec
      var height = heightMeasureSpec
      when (direction) {
        VERTICAL -> {
          // Uses the parent's inner height; outside a ViewGroup parent the screen height is used
          // instead. A matching or wrapping height reads it from this pass's spec plus the margins;
          // a fixed height's spec holds only this view's own height.
          val parentHeight = when (val parent = parent) {
            is ViewGroup -> if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED &&
              layoutParams.height < 0
            ) {
              MeasureSpec.getSize(heightMeasureSpec) +
                (layoutParams as? MarginLayoutParams)?.topMargin.getOrZero() +
                (layoutParams as? MarginLayoutParams)?.bottomMargin.getOrZero()
            } else {
              parent.measuredHeight - parent.paddingTop - parent.paddingBottom
            }
            else -> Resources.getSystem().displayMetrics.heightPixels
          }
          // Example: a 1200 px parent with count 4 gives 300, and 8 px top and bottom margins
          // leave an exact 284.
          val measuredHeight = (parentHeight / itemCount).toInt()
          val newHeight = measuredHeight - (layoutParams as? MarginLayoutParams)?.topMargin.getOrZero()
          height = MeasureSpec.makeMeasureSpec(
            newHeight - (layoutParams as? MarginLayoutParams)?.bottomMargin.getOrZero(),
            MeasureSpec.EXACTLY
          )
        }
        else -> {
          // The screen width is divided, not the parent's width: 1080 / 3 = 360, minus 16 px start
          // and end margins, gives an exact 328.
          val measuredHeight = (Resources.getSystem().displayMetrics.widthPixels / itemCount).toInt()
          val newWidth = measuredHeight - (layoutParams as? MarginLayoutParams)?.marginStart.getOrZero()
          width = MeasureSpec.makeMeasureSpec(
            newWidth - (layoutParams as? MarginLayoutParams)?.marginEnd.getOrZero(),
            MeasureSpec.EXACTLY
          )
        }
      }

      // The spec on the axis that was not divided passes through unchanged.
      super.onMeasure(
        width,
        height
      )
    }
  }

  fun setItemCount(itemCount: Float) {
    this.itemCount = itemCount
    requestLayout()
  }
}
