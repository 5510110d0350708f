/*
 * Sets smooth-scroll speed from scale: time per pixel is scale divided by screen densityDpi, so
 * 100 at 400 dpi gives 0.25.
 */
package app.text

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class DensityScaler(context: Context, val scale: Float) : LinearSmoothScroller(context) {
    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        return scale / displayMetrics.densityDpi.toFloat()
    }
}
