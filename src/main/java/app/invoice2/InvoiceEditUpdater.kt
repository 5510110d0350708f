/*
 * Applies one kind of observed view-model value to the invoice edit fragment, chosen by mode. Mode
 * 0 shows or hides an exempt message, 1 navigates back, 2 applies validation rules, 3 configures
 * the primary dropdown, and any other value fills the district list. Each instance handles a
 * single mode and is wrapped in an observer adapter by the tab listener, which uses modes 3 and 4.
 */
package app.invoice2

import android.view.View
import app.address.disableField
import app.model6.GeneralSettingsModel
import app.ui.states.DropDownUIState
import app.validation.ValidationRules
import com.rallemex.rallemex.ui.checkout.invoice.edit.InvoiceEditFragment
import androidx.navigation.fragment.NavHostFragment

// mode selects which observed value this instance applies to the fragment
class InvoiceEditUpdater(val fragment: InvoiceEditFragment, val mode: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                // Each branch casts input to the type it expects, so a value of another type
                // throws ClassCastException.
                input as String
                fragment.binding.exemptMessage.visibility =
                    if (input.isNotEmpty()) View.VISIBLE else View.GONE
                fragment.binding.exemptMessage.text = input
            }
            1 -> {
                // The Boolean value itself is not read, so any emission navigates up one screen.
                input as Boolean
                NavHostFragment.findNavController(fragment).navigateUp()
            }
            2 -> {
                input as GeneralSettingsModel
                // Both validated fields get rules built from the same validations list.
                val validations = input.validations
                fragment.validator.setErrors(fragment.binding.firstValidatedField,
                    ValidationRules.toRules(validations)
                )
                fragment.validator.setErrors(fragment.binding.secondValidatedField,
                    ValidationRules.toRules(validations)
                )
            }
            3 -> {
                input as DropDownUIState
                with(fragment.binding) {
                    taxNumber.isEnabled = true
                    val selectedItem = input.selected
                    taxNumber.visibility = if (input.isVisible) View.VISIBLE else View.GONE
                    // Only a null selection disables the district list; a non-null selection
                    // leaves its state as it is.
                    if (selectedItem == null) {
                        disableField(districtList)
                    }
                    secondaryDropDown.visibility = if (input.isVisible) View.VISIBLE else View.GONE
                    primaryDropDown.setItems(input.items)
                    primaryDropDown.selectModel(selectedItem, false)
                    // Both listeners are replaced on every emission. Clearing the selection, or
                    // any change, disables the secondary dropdown.
                    primaryDropDown.onItemSelected = {
                        if (it == null) {
                            disableField(secondaryDropDown)
                        }
                    }
                    primaryDropDown.onChangeListener = {
                        disableField(secondaryDropDown)
                    }
                }
            }
            else -> {
                // This branch re-enables the secondary dropdown, but the items and the selection
                // go to districtList.
                input as DropDownUIState
                with(fragment.binding) {
                    secondaryDropDown.isEnabled = true
                    districtList.setItems(input.items)
                    districtList.selectModel(input.selected, false)
                }
            }
        }
    }
}
