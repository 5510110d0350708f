package app.address

/** The kind of address the form edits, posted on AddressFormViewModel.addressTypeFlow. */
data class AddressType(val id: Int, val name: String?)
