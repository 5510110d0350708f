/*
 * A horizontal LinearLayoutManager that sizes the list to its tallest item rather than to the
 * children currently on screen. On the first measure with items it measures every adapter position
 * at unspecified height and keeps the maximum in maxHeight, then reuses that value for all later
 * measures. The value is saved and restored with the layout state, so a recreated list skips the
 * measuring pass.
 */
package com.base.widget

import android.graphics.Rect
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import models.HeightSavedState

class DynamicHeightHorizontalLayoutManager(orientation: Int, reverseLayout: Boolean): LinearLayoutManager(null, orientation, reverseLayout) {

    /**
     * This is the tallest child seen, including top and bottom decorations and margins. Once
     * positive it is reused and children are not measured again, so later taller items do not grow
     * the height. The list's measured height adds its top and bottom padding to it.
     */
    private var maxHeight: Int = 0

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        if (maxHeight > 0) {
            Log.d("DynamicHeightHorizontalLayoutManager", "onMeasure:Restore Max Height -> $maxHeight")
            // Width is the spec size as given, and height is the cached maximum plus vertical
            // padding.
            setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), maxHeight + paddingTop + paddingBottom)
        } else {
            var height = 0
            if (state.itemCount == 0) {
                super.onMeasure(recycler, state, widthSpec, heightSpec)
                return
            }
            val decorInsets = Rect()
            for (i in 0 until state.itemCount) {
                if (i >= state.itemCount) break
                try {
                    val view = recycler.getViewForPosition(i)
                    val params = view.layoutParams as RecyclerView.LayoutParams
                    val clildWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        paddingLeft + paddingRight, params.width)
                    // An unspecified height spec lets each child report its natural height, and
                    // the width spec is the list width minus horizontal padding.
                    view.measure(clildWidthSpec,
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                    calculateItemDecorationsForChild(view, decorInsets)
                    // Example: a 56 px child with 4 px top and bottom insets and no margins gives
                    // 64, and with 8 px list padding at top and bottom the list measures 80.
                    height = view.measuredHeight +
                            decorInsets.bottom + decorInsets.top +
                            params.bottomMargin + params.topMargin
                    Log.d("DynamicHeightHorizontalLayoutManager", "onMeasure: Position -> $i Size -> $height")
                    if (height > maxHeight) {
                        maxHeight = height
                    }
                    // Each measured view goes back to the recycler so layout can reuse it.
                    recycler.recycleView(view)
                } catch (e: Exception) {
                    // A position that fails to bind or measure is skipped, and the loop continues
                    // with the next one.
                    e.printStackTrace()
                }
            }
            height = maxHeight
            if (height > 0) {
                Log.d("DynamicHeightHorizontalLayoutManager", "onMeasure: Max Height -> $height")
                setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), maxHeight + paddingTop + paddingBottom)
            } else {
                // The default measurement applies only when no position produced a positive
                // height.
                super.onMeasure(recycler, state, widthSpec, heightSpec)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val savedInstance = super.onSaveInstanceState()
        return HeightSavedState(maxHeight, savedInstance)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is HeightSavedState) {
            maxHeight = state.height
            super.onRestoreInstanceState(state.superState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

}
