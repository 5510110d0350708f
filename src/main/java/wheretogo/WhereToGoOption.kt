package wheretogo

import app.address.AddressType

/** An option of the where-to-go sheet's choice dialog: picking it selects its address type [value]. */
data class WhereToGoOption(val value: AddressType)
