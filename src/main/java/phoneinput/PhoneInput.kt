package phoneinput

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.ui.states.InputUIState
import com.rallemex.databinding.LayoutInvoicePhoneBinding
import com.rallemex.rallemex.R
import validation.FormValidator
import validation.RequiredRule

/** The invoice's phone number must be filled in. */
fun FormValidator.attachWatchers(phone: LayoutInvoicePhoneBinding) =
    addRule(phone.phoneNumber, RequiredRule(R.string.valid_require_field))

/**
 * Shows [hintRes] on the phone field and fills it from [phoneFlow] while the screen's view lives.
 * The phone's rule is in [validator] already (attachWatchers).
 */
fun Fragment.bindPhoneInput(
    phone: LayoutInvoicePhoneBinding,
    validator: FormValidator,
    phoneFlow: LiveData<InputUIState>,
    hintRes: Int
) {
    phone.phoneNumber.setHint(hintRes)
    phoneFlow.observe(viewLifecycleOwner) { state -> phone.phoneNumber.setText(state.text) }
}
