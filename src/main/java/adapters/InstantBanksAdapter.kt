package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.model6.BankItem

/**
 * The banks of an instant transfer, one checkable cell each; the tapped bank becomes
 * [selectedBank], read when the pay button is pressed.
 */
class InstantBanksAdapter(context: Context) : RecyclerView.Adapter<InstantBanksAdapter.Holder>() {

    private val inflater = LayoutInflater.from(context)
    private var banks: List<BankItem> = emptyList()

    /** The bank the user picked last; null until one is picked. */
    var selectedBank: BankItem? = null
        private set

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    /** Replaces the banks and clears the selection; entries that are not banks are skipped. */
    fun setBanks(items: List<*>) {
        banks = items.filterIsInstance<BankItem>()
        selectedBank = null
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bank = banks[position]
        holder.text.text = bank.name
        holder.text.isChecked = bank == selectedBank
        holder.text.setOnClickListener {
            selectedBank = bank
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = banks.size
}
