package form

import com.rallemex.data.models.AbsDropDownModel

/**
 * The where-to-go form's place choice (province, district and district area from the address
 * selection) and whether the form serves a single receiver.
 */
data class AddressFormState(
    val province: AbsDropDownModel? = null,
    val district: AbsDropDownModel? = null,
    val districtArea: AbsDropDownModel? = null,
    val single: Boolean = false,
)
