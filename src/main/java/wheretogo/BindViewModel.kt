package wheretogo

import androidx.fragment.app.Fragment
import app.address.AddressFormViewModel
import app.binding.AddressFormBinding
import app.checkout.CityViewModel
import validation.FormValidator

/**
 * Binds the where-to-go fragment's form (app.address.bindViewModel) under the names the fragment
 * passes: [onSelectionChange] runs on the name's end icon, [onConfirmChange] when the posted cart
 * has no verified location, [onLineChange] with the posted cart otherwise.
 */
fun bindViewModel(
    fragment: Fragment,
    vm: AddressFormViewModel,
    cityVM: CityViewModel,
    layout: AddressFormBinding,
    formValidator: FormValidator,
    isSingle: Boolean,
    onSelectionChange: () -> Unit,
    onConfirmChange: () -> Unit,
    onLineChange: (Any?) -> Unit,
) = app.address.bindViewModel(fragment, vm, cityVM, layout, formValidator, isSingle, onSelectionChange, onConfirmChange, onLineChange)
