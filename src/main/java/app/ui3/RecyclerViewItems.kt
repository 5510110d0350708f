package app.ui3

import android.view.View
import androidx.recyclerview.widget.RecyclerView

// True when view is the adapter's first item.
fun RecyclerView.isFirstItem(view: View): Boolean = getChildAdapterPosition(view) == 0

// True when view is the adapter's last item.
fun RecyclerView.isLastItem(view: View): Boolean = getChildAdapterPosition(view) == (adapter?.itemCount ?: 0) - 1
