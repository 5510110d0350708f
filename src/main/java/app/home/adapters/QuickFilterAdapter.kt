/*
 * Lists quick filters in a RecyclerView whose items are untyped and diffed by the root-filter
 * callback cast to Any?. Each row inflates one text view, wraps it in a binding and a holder tied
 * to this adapter, and binding hands the item at that position to the holder.
 */
package app.home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding2
import app.ui2.BaseViewHolder
import app.ui2.StateRestoringListAdapter
import com.rallemex.rallemex.R
import com.rallemex.corev2.widget.CSTextView

class QuickFilterAdapter(val onItemClick: (Any?) -> Unit) : StateRestoringListAdapter<Any?>(RootFilterDiffCallback() as DiffUtil.ItemCallback<Any?>) {
    override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.list_item_quick_filter, parent, false)
            ?: throw NullPointerException("rootView")
        // The layout's root must itself be a CSTextView, or this cast throws.
        val textView = view as CSTextView
        val binding = TextPairBinding2(textView, textView, 3)
        return RootFilterViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = currentList[position]
        (holder as BaseViewHolder).bindItem(item as Any)
    }

}
