/*
 * Returns an address choice from the selection sheet to its caller. It stores the result under the
 * sheet's request key and then pops the current back stack entry, so the result is written before
 * the sheet is dismissed.
 */
package addressselect

import com.rallemex.rallemex.network.model.Address
import com.rallemex.rallemex.ui.address.select.AddressSelectSheet
import navigation.NavigationHelper

/**
 * Kind 0 reports a null address; every other kind casts value to Address, so a non-Address argument
 * throws.
 */
class AddressSelectCallback(private val sheet: AddressSelectSheet, private val kind: Int) : (Any?) -> Any {

    /**
     * Both branches return Unit, so the Any result carries no data back to whoever invokes the
     * callback.
     */
    override fun invoke(value: Any?): Any = when (kind) {
        0 -> {
            sheet.resultStore.putResultPairs(
                "AddressSelectSheet_Request",
                "AddressSelectSheet_Address" to null
            )
            NavigationHelper.getCurrentEntry(sheet).popBackStack()
            Unit
        }
        else -> {
            sheet.resultStore.putResultPairs(
                "AddressSelectSheet_Request",
                "AddressSelectSheet_Address" to value as Address
            )
            NavigationHelper.getCurrentEntry(sheet).popBackStack()
            Unit
        }
    }

}
