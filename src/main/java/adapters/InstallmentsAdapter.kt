package adapters

import app.model6.InstallmentItem

/**
 * The installment options of the card form, one checkable row each; a tap selects that row alone
 * and reports it to [onSelected].
 */
class InstallmentsAdapter(
    private val onSelected: (InstallmentItem) -> Unit
) : SingleChoiceAdapter<InstallmentItem>() {

    /** Replaces the options; entries that are not installments are skipped. */
    fun setInstallments(installments: List<*>) {
        items = installments.filterIsInstance<InstallmentItem>()
        notifyDataSetChanged()
    }

    /** The selected option, or null while none is selected. */
    fun selectedInstallment(): InstallmentItem? = items.firstOrNull { it.selected }

    override fun label(item: InstallmentItem): CharSequence? = item.value

    override fun isChecked(item: InstallmentItem): Boolean = item.selected

    override fun onPicked(item: InstallmentItem) {
        items.forEach { it.selected = it === item }
        onSelected(item)
    }
}
