package com.rallemex.rallemex.ui.address.select

import android.os.Bundle
import android.view.View
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.network.model.Address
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

    /** What the sheet hands back to the screen that opened it. */
    sealed class Result {
        /** The city of the picked address. */
        class OnCitySelected(val city: KeyValue) : Result()

        /** The picked address's city, district and neighbourhood, for the address form. */
        class OnSelectionComplete(val result: Selection) : Result()

        /** The picked address itself, for the receiver form. */
        class OnAddressSelected(val address: Address) : Result()
    }

    /** The place of a picked address, field by field. */
    class Selection(val onCitySelected: KeyValue, val onDistrictSelected: KeyValue, val onNeighborhoodSelected: KeyValue)

    companion object {
        /**
         * Calls [listener] for the address picked on this sheet (under "AddressSelectSheet_Request"):
         * its city first, then the whole selection, then the address; closing the sheet without one calls nothing.
         */
        fun setFragmentResultListener(fragment: Fragment, listener: (Result) -> Unit) {
            fragment.setFragmentResultListener("AddressSelectSheet_Request") { _, bundle ->
                bundle.classLoader = Address::class.java.classLoader
                BundleCompat.getParcelable(bundle, "AddressSelectSheet_Address", Address::class.java)?.let {
                    listener(Result.OnCitySelected(it.city))
                    listener(Result.OnSelectionComplete(Selection(it.city, it.district, it.region)))
                    listener(Result.OnAddressSelected(it))
                }
            }
        }
    }
}
