/*
 * A LinearLayoutManager whose scrollToPosition puts the target item a quarter of the screen height
 * below the top edge.
 */
package com.rallemex.corev2.extension

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class CenterScrollLayoutManager(
    val context: Context,
    orientation: Int,
    reverseLayout: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    var centerEnabled: Boolean = true

    override fun scrollToPosition(position: Int) {
        val height = context.resources.displayMetrics.heightPixels
        // The offset is half minus a quarter of the display height; for 1920 px that is 960 - 480
        // = 480 px.
        scrollToPositionWithOffset(position, height / 2 - height / 4)
    }
}
