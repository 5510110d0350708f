package app.address

import androidx.core.view.isVisible
import app.binding.AddressFormBinding
import app.ui.states.AddressUIState
import app.ui.states.InputUIState
import app.ui.states.PlaceUIState

/**
 * Writes one of AddressFormViewModel's states into the address form, chosen by kind: 0 the place
 * name, 1 a confirmed address update, 2 an error, 3 the selected saved address, 4 the receiver
 * name (addressLineFlow carries the contact name), 5 the address line (nameFlow carries it).
 */
class FormStateObserver(val binding: AddressFormBinding, val kind: Int) : Function1<Any?, Unit> {

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> (p as PlaceUIState?)?.let {
                binding.placeNameParent.isVisible = it.isVisible
                binding.placeName.setText(it.text)
            }
            1 -> (p as AddressUpdate?)?.let {
                binding.address.setText(it.receiverInfo.address)
            }
            2 -> (p as ErrorModel?)?.let {
                binding.addressParent.error = it.message
            }
            // A selected saved address fills the form; none leaves the typed values.
            3 -> (p as AddressUIState?)?.selectedAddress?.let {
                binding.name.setText(it.contactName)
                (binding.countryWithPhone.first as android.widget.TextView).text = it.phoneNumber
                binding.address.setText(it.addressLine)
            }
            4 -> (p as InputUIState?)?.let { applyInput(binding.name, it) }
            else -> (p as InputUIState?)?.let { applyInput(binding.address, it) }
        }
    }

    private fun applyInput(view: android.widget.EditText, state: InputUIState) {
        view.setText(state.text)
        view.isEnabled = state.isEnable
        (view.parent?.parent as? android.view.View)?.isVisible = state.isVisible
    }
}
