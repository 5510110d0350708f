/*
 * Puts two CSDynamicWidthLinearLayout items, each with an item count of 2, into a horizontal
 * RecyclerView and lays the list out in an activity. It then sets the list's width to 200 px and
 * checks that each item's width follows the list's new width divided by the count.
 */
package com.rallemex.corev2.widget

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The row item whose width is its parent's width shared among a number of items. */
@RunWith(RobolectricTestRunner::class)
class CSDynamicWidthLinearLayoutTest {

    @Test
    fun inAHorizontalListWithTwoItemsEachTakesHalfTheListsNewWidth() {
        // setup() takes the activity through create, start and resume, so setContentView below
        // gets a real layout pass when the looper runs.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 2
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(CSDynamicWidthLinearLayout(parent.context).apply {
                    setItemCount(2F)
                    // The width is WRAP_CONTENT, so the 100 px asserted below comes from the
                    // view's own measuring, not from these params.
                    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, 40)
                }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        activity.setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // The first layout runs at the activity's full width.
        shadowOf(Looper.getMainLooper()).idle()
        // New layout params ask for a new layout; the idle after them runs it.
        list.layoutParams = list.layoutParams.apply { width = 200 }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(200, list.width)
        // 200 / 2 = 100.
        assertEquals(100, list.getChildAt(0).width)
    }
}
