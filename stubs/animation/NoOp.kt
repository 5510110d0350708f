// Stand-in for RecyclerView's DefaultItemAnimator internals (package-private there): the running
// change animations, the change duration and the queued change batches, as the app's copied task
// branch animates one batch.
package animation

import androidx.recyclerview.widget.RecyclerView

open class NoOp {
    @JvmField val changeAnimations = ArrayList<RecyclerView.ViewHolder?>()
    @JvmField var changeDuration = 250L
    @JvmField val pendingChanges = ArrayList<ArrayList<ChangeInfo>>()
}

/** One change: the holder leaving, the holder coming in and their offsets. */
class ChangeInfo(
    @JvmField var oldHolder: RecyclerView.ViewHolder?,
    @JvmField var newHolder: RecyclerView.ViewHolder?,
    @JvmField val fromX: Int,
    @JvmField val fromY: Int,
    @JvmField val toX: Int,
    @JvmField val toY: Int,
)
