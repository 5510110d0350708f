package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.model6.InstallmentItem

/**
 * The installment options of the card form, one checkable row each; a tap selects that row alone
 * and reports it to [onSelected].
 */
class InstallmentsAdapter(
    private val onSelected: (InstallmentItem) -> Unit
) : RecyclerView.Adapter<InstallmentsAdapter.Holder>() {

    private var items: List<InstallmentItem> = emptyList()

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    /** Replaces the options; entries that are not installments are skipped. */
    fun setInstallments(installments: List<*>) {
        items = installments.filterIsInstance<InstallmentItem>()
        notifyDataSetChanged()
    }

    /** The selected option, or null while none is selected. */
    fun selectedInstallment(): InstallmentItem? = items.firstOrNull { it.selected }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.text.text = item.value
        holder.text.isChecked = item.selected
        holder.text.setOnClickListener {
            items.forEach { it.selected = it === item }
            notifyDataSetChanged()
            onSelected(item)
        }
    }

    override fun getItemCount(): Int = items.size
}
