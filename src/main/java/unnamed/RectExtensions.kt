package unnamed

import android.graphics.RectF

/** Writes the rectangle's corners into [corners]: top-left, top-right, bottom-right, bottom-left (x, y each). */
fun RectF.fillCorners(corners: FloatArray) {
    corners[0] = left
    corners[1] = top
    corners[2] = right
    corners[3] = top
    corners[4] = right
    corners[5] = bottom
    corners[6] = left
    corners[7] = bottom
}

/** Writes the rectangle's centre (x, y) into [center]. */
fun RectF.centerPoint(center: FloatArray) {
    center[0] = centerX()
    center[1] = centerY()
}
