/*
 * An image view that shrinks its measured size so the given aspectRatio (width / height) fits
 * inside the space its parent allows. Changing the ratio triggers a new layout.
 */
package com.rallemex.rallemex.ui.crop

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class ThumbnailImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    var aspectRatio = 1f
        set(value) {
            // Layout is requested only on a real change, to avoid needless re-measuring.
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Example: a measured size of 300x200 gives 1.5. With aspectRatio 1, height stays 200 and
        // width becomes 200. With aspectRatio 2, width stays 300 and height becomes 150.
        val measuredAspect = measuredWidth.toDouble() / measuredHeight
        val isTouchingBoundsOnX = measuredAspect > aspectRatio

        val desiredWidth: Int
        val desiredHeight: Int

        when {
            isTouchingBoundsOnX -> {
                desiredHeight = measuredHeight
                desiredWidth = (desiredHeight * aspectRatio).toInt()
            }
            else -> {
                desiredWidth = measuredWidth
                desiredHeight = (desiredWidth / aspectRatio).toInt()
            }
        }

        setMeasuredDimension(desiredWidth, desiredHeight)
    }
}
