package adapters

import android.content.Context
import app.model6.BankItem

/**
 * The banks of an instant transfer, one checkable cell each; the tapped bank becomes
 * [selectedBank], read when the pay button is pressed.
 */
class InstantBanksAdapter(context: Context) : SingleChoiceAdapter<BankItem>() {

    /** The bank the user picked last; null until one is picked. */
    var selectedBank: BankItem? = null
        private set

    /** Replaces the banks and clears the selection; entries that are not banks are skipped. */
    fun setBanks(banks: List<*>) {
        items = banks.filterIsInstance<BankItem>()
        selectedBank = null
        notifyDataSetChanged()
    }

    override fun label(item: BankItem): CharSequence? = item.name

    override fun isChecked(item: BankItem): Boolean = item == selectedBank

    override fun onPicked(item: BankItem) {
        selectedBank = item
    }
}
