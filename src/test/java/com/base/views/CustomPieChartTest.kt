/*
 * Draws a two-slice pie into a 100 by 100 chart and reads single pixels back to check where each
 * slice lies and that the center is white. Order matters: the chart is measured and laid out
 * first, then given its data, then the main looper runs forward, and only then is it drawn into a
 * bitmap.
 */
package com.base.views

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.ContextThemeWrapper
import android.view.View
import app.review2.PieData
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The build's own job: app code, AAR classes and the linked app resources working together. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomPieChartTest {

    @Test
    fun drawsSlicesCounterClockwiseFromTopAroundAWhiteHole() {
        // Wraps the application in AppTheme so the chart and the colors read below resolve against
        // the app's theme.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val first = context.getColor(R.color.green_0)
        val second = context.getColor(R.color.orange)
        val chart = CustomPieChart(context, null)
        // Measured and laid out at exactly 100 by 100, so the chart has its full size before any
        // data arrives.
        chart.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY))
        chart.layout(0, 0, 100, 100)

        chart.setData(listOf(PieData(1f, first, "a"), PieData(3f, second, "b")))
        // Runs the main looper two seconds ahead, so any work setData posts or delays has finished
        // before the draw.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)

        val bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        chart.draw(Canvas(bitmap))
        // Values 1 and 3 give the first slice a quarter of the circle. Going counter-clockwise
        // from the top, that quarter covers the point (20, 20), about 42 px from the center:
        // inside the edge and outside the hole.
        assertEquals(first, bitmap.getPixel(20, 20))   // top-left quarter: the first slice
        assertEquals(second, bitmap.getPixel(80, 20))  // the rest: the second slice
        assertEquals(second, bitmap.getPixel(20, 80))
        assertEquals(Color.WHITE, bitmap.getPixel(50, 50))
    }
}
