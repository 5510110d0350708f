package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The payment screen's lists of options, one checkable row each: [label] shows an option,
 * [isChecked] tells whether it is the selected one, [onPicked] takes a tap.
 */
abstract class SingleChoiceAdapter<T> : RecyclerView.Adapter<SingleChoiceAdapter.Holder>() {

    protected var items: List<T> = emptyList()

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    protected abstract fun label(item: T): CharSequence?

    protected abstract fun isChecked(item: T): Boolean

    protected abstract fun onPicked(item: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = label(item)
        holder.text.isChecked = isChecked(item)
        holder.text.setOnClickListener {
            onPicked(item)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size
}
