package com.base.widget

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import models.HeightSavedState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The horizontal list that takes the height of its tallest item. */
@RunWith(RobolectricTestRunner::class)
class DynamicHeightHorizontalLayoutManagerTest {

    @Test
    fun measuredHeightCountsTheDecorationsAboveAndBelowEachItem() {
        val manager = DynamicHeightHorizontalLayoutManager(RecyclerView.HORIZONTAL, false)
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = manager
        list.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                outRect.set(0, 10, 0, 10)
            }
        })
        measureWithItems(list)

        // 50 of item and 10 of decoration on each side.
        assertEquals(70, list.measuredHeight)
        assertEquals(70, (manager.onSaveInstanceState() as HeightSavedState).height)
    }

    @Test
    fun measuredHeightCountsTheListsTopAndBottomPadding() {
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        list.layoutManager = DynamicHeightHorizontalLayoutManager(RecyclerView.HORIZONTAL, false)
        list.setPadding(0, 6, 0, 6)
        measureWithItems(list)

        // 50 of item and 6 of padding above and below, so the item is not clipped.
        assertEquals(62, list.measuredHeight)
    }

    /** Gives the list three items 50 high and measures it at 300 x 500, after the layout that tells it their count. */
    private fun measureWithItems(list: RecyclerView) {
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 3
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(View(parent.context).apply {
                    minimumHeight = 50
                    layoutParams = RecyclerView.LayoutParams(100, RecyclerView.LayoutParams.WRAP_CONTENT)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        val widthSpec = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY)
        // The list learns its item count in its first layout; the next measure measures the items.
        list.measure(widthSpec, heightSpec)
        list.layout(0, 0, 300, 500)
        list.requestLayout()
        list.measure(widthSpec, heightSpec)
    }
}
