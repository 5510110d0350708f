package geometry

import android.graphics.RectF
import unnamed.centerPoint
import unnamed.fillCorners

/**
 * Rectangle helpers of the crop views. Corner arrays hold x, y pairs: top-left, top-right,
 * bottom-right, bottom-left.
 */
object RectUtils {

    /** Writes the rectangle's four corners into [corners]. */
    @JvmStatic
    fun fillCorners(rect: RectF, corners: FloatArray) = rect.fillCorners(corners)

    /** Writes the rectangle's centre into [center]. */
    @JvmStatic
    fun fillCenter(rect: RectF, center: FloatArray) = rect.centerPoint(center)

    @JvmStatic
    fun getCornersFromRect(rect: RectF, corners: FloatArray) = rect.fillCorners(corners)

    @JvmStatic
    fun getCenterFromRect(rect: RectF, center: FloatArray) = rect.centerPoint(center)

    /**
     * The smallest axis-aligned rectangle holding every x, y pair of [points]; rounded to a tenth
     * so that float noise after a rotation does not count as a gap.
     */
    @JvmStatic
    fun trapToRect(points: FloatArray): RectF {
        val r = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
        var i = 1
        while (i < points.size) {
            val x = Math.round(points[i - 1] * 10) / 10f
            val y = Math.round(points[i] * 10) / 10f
            r.left = if (x < r.left) x else r.left
            r.top = if (y < r.top) y else r.top
            r.right = if (x > r.right) x else r.right
            r.bottom = if (y > r.bottom) y else r.bottom
            i += 2
        }
        r.sort()
        return r
    }

    /** The bounds of the x, y pairs of [points], as [trapToRect] gives them. */
    @JvmStatic
    fun bounds(points: FloatArray): RectF = trapToRect(points)
}
