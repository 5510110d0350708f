package supportitems

/**
 * The contact form's customer row: the signed-in customer's name and e-mail (empty when signed out).
 */
data class SupportCustomerItem(val name: String, val email: String)
