package app.address

import androidx.core.view.isVisible
import app.binding.AddressFormBinding
import app.ui.states.DropDownUIState
import validation.FormValidator
import validation.PaymentFieldRenderer

/**
 * Built with (binding, validator) it applies the city field's drop-down state; built with
 * (validator, binding) it puts the posted rule on the name field in place of the old one.
 */
class ValidationStateObserver private constructor(
    val binding: AddressFormBinding,
    val validator: FormValidator,
    val kind: Int,
) : Function1<Any?, Unit> {

    constructor(binding: AddressFormBinding, validator: FormValidator) : this(binding, validator, 0)

    constructor(validator: FormValidator, binding: AddressFormBinding) : this(binding, validator, 1)

    override fun invoke(p: Any?) {
        when (kind) {
            0 -> (p as DropDownUIState?)?.let {
                binding.cityParent.isVisible = it.isVisible
                binding.cityParent.isEnabled = it.isEnable
                binding.city.selectModel(it.selected, false)
            }
            else -> (p as PaymentFieldRenderer?)?.let { validator.setRule(binding.name, it) }
        }
    }
}
