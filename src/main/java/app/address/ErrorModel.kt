package app.address

/** An error of the address form, shown on errorFlow. */
data class ErrorModel(val message: String?)
