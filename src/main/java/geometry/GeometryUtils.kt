package geometry

import android.graphics.PointF

/**
 * Point-in-shape tests of the canvas' touch handling.
 */
object GeometryUtils {

    /**
     * True when pt lies inside triangle v1-v2-v3 or on its edge (the three edge-side signs agree).
     */
    @JvmStatic
    fun isPointInTriangle(pt: PointF, v1: PointF, v2: PointF, v3: PointF): Boolean {
        val d1 = sign(pt, v1, v2)
        val d2 = sign(pt, v2, v3)
        val d3 = sign(pt, v3, v1)
        val hasNeg = d1 < 0 || d2 < 0 || d3 < 0
        val hasPos = d1 > 0 || d2 > 0 || d3 > 0
        return !(hasNeg && hasPos)
    }

    private fun sign(p1: PointF, p2: PointF, p3: PointF): Float =
        (p1.x - p3.x) * (p2.y - p3.y) - (p2.x - p3.x) * (p1.y - p3.y)
}
