package app.address

import app.binding.AddressFormBinding
import com.rallemex.data.models.AbsDropDownModel

/**
 * Kind 0 listens to the city field: a chosen city loads its districts and clears the fields below
 * it. Any other kind listens to the district field and loads its regions.
 */
class AddressSelectionListener(
    val binding: AddressFormBinding,
    val vm: AddressFormViewModel,
    val kind: Int,
) : (AbsDropDownModel) -> Unit {

    override fun invoke(item: AbsDropDownModel) {
        when (kind) {
            0 -> {
                disableField(binding.district)
                disableField(binding.region)
                AddressFormViewModel.loadTowns(vm, item.key, null, false, 0)
            }
            else -> {
                disableField(binding.region)
                AddressFormViewModel.loadDistricts(vm, item.key, null, null, false, 0)
            }
        }
    }
}
