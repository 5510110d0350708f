package com.rallemex.rallemex.ui.address.select

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import addresslist.AddressListAdapter
import addressselect.AddressSelectSheetAction
import addressselect.AddressSelectSheetArgs
import app.dispatch.DispatchRunnable
import app.inject.BaseSheet
import by.kirich1409.viewbindingdelegate.viewBinding

/**
 * The saved addresses to pick one from (ActionGlobalAddressSelectSheet); the picked address goes
 * back under "AddressSelectSheet_Request" and the sheet closes (AddressSelectCallback).
 */
class AddressSelectSheet : BaseSheet(22) {

    @JvmField
    val argsLazy = navArgs<AddressSelectSheetArgs>()

    val args: AddressSelectSheetArgs get() = argsLazy.value

    val viewBinding by viewBinding(SheetAddressSelectBinding::bind)

    private val adapter by lazy { AddressSelectSheetAction(this, 0).invoke() as AddressListAdapter }

    private val layoutManager by lazy { AddressSelectSheetAction(this, 1).invoke() as LinearLayoutManager }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.addressList.layoutManager = layoutManager
        viewBinding.addressList.adapter = adapter
        adapter.submitList(args.addresses.toList())
        // Once laid out, the list scrolls to the selected address.
        viewBinding.addressList.post(DispatchRunnable(29, this))
    }

    companion object
}
