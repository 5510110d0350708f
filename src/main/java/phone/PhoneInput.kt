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
