/*
 * Adjusts a pair of measure specs so a view keeps a given width-to-height ratio. The caller puts
 * its incoming specs in a SizeSpec, calls applyAspectRatio, and then measures with the updated
 * values. Only the flexible dimension is rewritten, and it becomes an EXACTLY spec.
 */
package layout

import android.view.View
import android.view.ViewGroup

object AspectRatioMeasurer {

    /**
     * Mutable holder so applyAspectRatio can rewrite either spec in place.
     */
    class SizeSpec {

        var widthSpec: Int = 0
        var heightSpec: Int = 0
    }

    // A size of 0 or wrap_content is derived from the aspect ratio.
    private fun isFlexibleSize(dimension: Int): Boolean =
        dimension == 0 || dimension == ViewGroup.LayoutParams.WRAP_CONTENT

    fun applyAspectRatio(spec: SizeSpec, aspectRatio: Float, layoutParams: ViewGroup.LayoutParams?, horizontalPadding: Int, verticalPadding: Int) {
        // A ratio of zero or below, or missing layout params, leaves both specs unchanged.
        if (!(aspectRatio <= 0f) && layoutParams != null) {
            // Height comes first: when both sizes are flexible, the height is derived from the
            // width. Example: width spec size 1000, horizontal padding 40, vertical padding 20 and
            // ratio 1.6 give 960 / 1.6 + 20 = 620. resolveSize then limits this by the incoming
            // height spec.
            if (isFlexibleSize(layoutParams.height)) {
                val contentWidth = View.MeasureSpec.getSize(spec.widthSpec) - horizontalPadding
                val measuredHeight = (contentWidth / aspectRatio) + verticalPadding
                spec.heightSpec =
                    View.MeasureSpec.makeMeasureSpec(View.resolveSize(measuredHeight.toInt(), spec.heightSpec), View.MeasureSpec.EXACTLY)
            } else if (isFlexibleSize(layoutParams.width)) {
                val contentHeight = View.MeasureSpec.getSize(spec.heightSpec) - verticalPadding
                // Example: height spec size 520, vertical padding 20 and ratio 2 give 500 * 2 =
                // 1000 plus the horizontal padding. resolveSize then limits this by the incoming
                // width spec.
                val measuredWidth = (contentHeight * aspectRatio) + horizontalPadding
                spec.widthSpec =
                    View.MeasureSpec.makeMeasureSpec(View.resolveSize(measuredWidth.toInt(), spec.widthSpec), View.MeasureSpec.EXACTLY)
            }
        }
    }
}
