package com.rallemex.rallemex.ui.checkout.summary

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.ui.sheet.BaseScreenFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.databinding.FragmentOrderSummaryBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.address.list.AddressListViewModel
import user.KClassifier

/**
 * The order summary the address form goes on to once a new address is saved (orderSummaryFragment,
 * with the saved id under "address_id"): the address the order goes to, found among the saved
 * addresses.
 */
class OrderSummaryFragment : BaseScreenFragment(R.layout.fragment_order_summary) {

    override fun getScreenName(): String = "Order Summary"

    private val binding by viewBinding(FragmentOrderSummaryBinding::bind)

    private val viewModel: AddressListViewModel by viewModels()

    /** The injecting view model factory, as the generated screen bases give theirs. */
    override val defaultViewModelProviderFactory get() =
        KClassifier.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val addressId = requireArguments().getInt("address_id", -1)
        viewModel.addressesEvent.observe(viewLifecycleOwner) { addresses ->
            addresses.firstOrNull { it.id == addressId }?.let {
                binding.addressName.text = it.addressName
                binding.contactName.text = it.contactName
                binding.addressLine.text = it.addressLine
                binding.place.text = "${it.district.value} / ${it.city.value}"
            }
        }
        viewModel.loadAddresses()
    }
}
