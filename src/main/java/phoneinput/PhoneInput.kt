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
 * Shows [title] as the phone field's label (the hint of its layout, so a hint the screen sets there
 * later replaces it) and fills the field from [phoneFlow] while the screen's view lives.
 * The phone's rule is in [validator] already (attachWatchers).
 */
fun Fragment.bindPhoneInput(
    phone: LayoutInvoicePhoneBinding,
    validator: FormValidator,
    phoneFlow: LiveData<InputUIState>,
    title: Int
) {
    phone.formParent.setHint(title)
    phoneFlow.observe(viewLifecycleOwner) { state -> phone.phoneNumber.setText(state.text) }
}
