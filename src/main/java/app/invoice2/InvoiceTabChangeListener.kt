/*
 * Reacts to invoice tab selection by showing or hiding the tax fields and by starting or stopping
 * the observers that feed them. When the selected tab is not the first, the text inputs and both
 * dropdown states are observed on the fragment's view lifecycle. On the first tab, those observers
 * are removed. Hints are refreshed after every switch.
 */
package app.invoice2

import android.view.View
import app.invoice.ObserverAdapter
import com.rallemex.rallemex.ui.checkout.invoice.edit.InvoiceEditFragment
import com.google.android.material.tabs.TabLayout

class InvoiceTabChangeListener(val fragment: InvoiceEditFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Tab 0 hides the tax fields; any other tab shows them.
        val isVisible = tab.position != 0
        with(fragment.binding) {
            val value = if (isVisible) View.VISIBLE else View.GONE
            cityList.visibility = value
            taxName.visibility = value
            taxAddress.visibility = value
            taxNumber.visibility = value
            secondaryDropDown.visibility = value
            fragment.apply {
                // When the screen was opened from payment, the invoice type input is observed on
                // every selection, whichever tab it is.
                if (args.fromPayment) {
                    InvoiceEditFragment.observeTextInput(this, viewModel.invoiceTypeFlow, invoiceResponse)
                }
                if (isVisible) {
                    InvoiceEditFragment.observeTextInput(this, viewModel.citiesFlow, cityList)
                    InvoiceEditFragment.observeTextInput(this, viewModel.neighbourhoodsFlow, taxName)
                    InvoiceEditFragment.observeTextInput(this, viewModel.invoiceAddressFlow, taxAddress)
                    // Modes 3 and 4 send the primary dropdown and district list states to the
                    // matching InvoiceEditUpdater branches.
                    viewModel.primaryDropDownState.observe(
                        viewLifecycleOwner,
                        ObserverAdapter(1, InvoiceEditUpdater(this, 3))
                    )
                    viewModel.districtListState.observe(
                        viewLifecycleOwner,
                        ObserverAdapter(1, InvoiceEditUpdater(this, 4))
                    )
                } else {
                    // removeObservers drops every observer tied to viewLifecycleOwner for each
                    // source, including those added on earlier selections.
                    viewModel.citiesFlow.removeObservers(viewLifecycleOwner)
                    viewModel.neighbourhoodsFlow.removeObservers(viewLifecycleOwner)
                    viewModel.invoiceAddressFlow.removeObservers(viewLifecycleOwner)
                    viewModel.primaryDropDownState.removeObservers(viewLifecycleOwner)
                    viewModel.districtListState.removeObservers(viewLifecycleOwner)
                }
            }
        }
        fragment.updateHints()
    }

    /**
     * Only selection changes the form; unselect and reselect do nothing.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
