package com.rallemex.rallemex.ui.address.list

import addresslist.AddressListAdapter
import address.AddressDetailArgs
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.products.filter.GeneratedFragmentBase
import by.kirich1409.viewbindingdelegate.viewBinding
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.Address
import databinding.FragmentAddressesBinding
import app.navigation.directions.ActionGlobalAddressDetailFragment

/**
 * The user's saved addresses. A tap opens the address for editing; the list is loaded each time
 * the view is created, so an edited address shows when the user comes back.
 */
class AddressListFragment : GeneratedFragmentBase(17) {

    val viewModel by viewModels<AddressListViewModel>()

    val binding by viewBinding(FragmentAddressesBinding::bind)

    private val adapter by lazy {
        AddressListAdapter(-1) { address ->
            findNavController().navigate(R.id.addressDetailFragment, AddressDetailArgs(address as Address).toBundle())
        }
    }

    override fun getScreenName(): String? = "Addresses"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addressList.layoutManager = LinearLayoutManager(requireContext())
        binding.addressList.adapter = adapter
        viewModel.addressesEvent.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.addressesFlow.observe(viewLifecycleOwner) { isEmpty ->
            binding.emptyText.visibility = if (isEmpty) View.VISIBLE else View.GONE
        }
        // The address form with no address is the new-address form.
        binding.addAddress.setOnClickListener { findNavController().navigate(ActionGlobalAddressDetailFragment(null)) }
        viewModel.loadAddresses()
    }

    /** The non-cancelable loader shown over the list while a request runs. */
    fun loadingDialog(): Dialog = Dialog(requireContext()).apply {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.loader_view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
    }
}
