package phone

import android.widget.TextView
import app.ui.binding.MultiKindBinding
import com.rallemex.rallemex.R
import validation.FormValidator
import validation.RequiredRule

/** The phone row of a form must be filled in. */
fun FormValidator.addPhoneValidation(phone: MultiKindBinding) =
    addRule(phone.first as TextView, RequiredRule(R.string.valid_require_field))

/** Sets the hint of the phone row's number field. */
fun MultiKindBinding.setPhoneHint(hintRes: Int) = (first as TextView).setHint(hintRes)

/**
 * Shows [hintRes] on the phone row and fills it from [phoneFlow] while the screen's view lives; a
 * state that carries a rule puts it on the number field in place of the old one.
 */
fun bindPhoneField(
    fragment: androidx.fragment.app.Fragment,
    phone: MultiKindBinding,
    validator: FormValidator,
    phoneFlow: androidx.lifecycle.LiveData<app.ui.states.InputUIState?>,
    hintRes: Int
) {
    phone.setPhoneHint(hintRes)
    phoneFlow.observe(fragment.viewLifecycleOwner) { state ->
        if (state != null) {
            (phone.first as TextView).text = state.text
            state.rule?.let { validator.setRule(phone.first as TextView, it) }
        }
    }
}

/** The phone field of a country-and-phone row must be filled in. */
fun FormValidator.addPhoneRule(phone: com.rallemex.databinding.LayoutCountryWithPhoneBinding) =
    addRule(phone.first, RequiredRule(R.string.valid_require_field))

/** Sets the title shown above a country-and-phone row. */
fun com.rallemex.databinding.LayoutCountryWithPhoneBinding.setPhoneTitle(titleRes: Int) = title.setText(titleRes)
