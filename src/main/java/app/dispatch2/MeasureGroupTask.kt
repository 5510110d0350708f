package app.dispatch2

import android.view.View
import android.view.ViewGroup
import app.ui3.applyGroupHeightPadding

/** Run once the sheet is laid out: the sheet's root is padded at the top by the group's height. */
class MeasureGroupTask(private val group: ViewGroup, private val rootView: View) : () -> Unit {
    override fun invoke() = applyGroupHeightPadding(rootView, group)
}
