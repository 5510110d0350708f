package app.runnables

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

/** Scrolls the chat list to its newest (last) message once the list has taken new items ([kind] names the job). */
class SharedRunnable(val kind: Int, val list: RecyclerView, val fragment: Fragment) : Runnable {
    override fun run() {
        val count = list.adapter?.itemCount ?: 0
        if (count > 0) list.scrollToPosition(count - 1)
    }
}
