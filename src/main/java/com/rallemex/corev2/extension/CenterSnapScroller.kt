/*
 * Smooth-scrolls a RecyclerView so that the target item ends up centred in the list rather than at
 * an edge. Once the target view is laid out, onTargetFound measures how far its centre is from the
 * container centre on each axis the layout manager can scroll. It turns the longer distance into a
 * deceleration time and hands both offsets to the scroll action. Speed comes from a
 * milliseconds-per-inch constant divided by screen density.
 */
package com.rallemex.corev2.extension

import android.util.DisplayMetrics
import android.view.View

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs

internal class CenterSnapScroller constructor(
    private val recyclerView: RecyclerView
) : LinearSmoothScroller(recyclerView.context) {

    companion object {
        /**
         * Time to scroll one inch; calculateSpeedPerPixel divides it by densityDpi, e.g. 70 / 420
         * dpi ≈ 0.167 ms per pixel.
         */
        private const val MILLISECONDS_PER_INCH = 70f

        /**
         * Indices into the two-element distance array that calculateDistanceToFinalSnap fills.
         */
        private const val HORIZONTAL = 0
        private const val VERTICAL = 1
        private const val DIMENSION = 2
    }

    public override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
        MILLISECONDS_PER_INCH / displayMetrics.densityDpi

    public override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        val layoutManager = recyclerView.layoutManager
        // Throws if the RecyclerView has no layout manager attached.
        val snapDistances = calculateDistanceToFinalSnap(layoutManager!!, targetView)
        val dx = snapDistances[HORIZONTAL]
        val dy = snapDistances[VERTICAL]
        // Time follows the longer axis so both axes finish together; e.g. dx = -30 and dy = 0
        // gives a time for 30 pixels.
        val time = calculateTimeForDeceleration(maxOf(abs(dx), abs(dy)))
        // A zero time means the target is already centred, so the action is left unchanged.
        if (time > 0) {
            action.update(dx, dy, time, mDecelerateInterpolator)
        }
    }

    private fun calculateDistanceToFinalSnap(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View
    ): IntArray {
        // An axis the layout manager cannot scroll stays at 0.
        val out = IntArray(DIMENSION)
        if (layoutManager.canScrollHorizontally()) {
            out[HORIZONTAL] = distanceToCenter(
                layoutManager,
                targetView,
                OrientationHelper.createHorizontalHelper(layoutManager)
            )
        }
        if (layoutManager.canScrollVertically()) {
            out[VERTICAL] = distanceToCenter(
                layoutManager,
                targetView,
                OrientationHelper.createVerticalHelper(layoutManager)
            )
        }
        return out
    }

    private fun distanceToCenter(
        layoutManager: RecyclerView.LayoutManager,
        targetView: View,
        orientationHelper: OrientationHelper
    ): Int {
        val childSize = orientationHelper.getDecoratedMeasurement(targetView)
        val childCenter = orientationHelper.getDecoratedStart(targetView) + childSize / 2

        val containerCenter: Int
        if (layoutManager.clipToPadding) {
            // With clipToPadding the centre lies inside the padded area; e.g. start padding 16 and
            // total space 400 gives 16 + 200 = 216.
            containerCenter = orientationHelper.startAfterPadding + orientationHelper.totalSpace / 2
        } else {
            // Without clipToPadding, half of the full end coordinate is used and padding is
            // ignored.
            containerCenter = orientationHelper.end / 2
        }
        // A positive result means the child is past the centre, so the list scrolls forward by
        // that many pixels.
        return childCenter - containerCenter
    }

}
