/*
 * Immutable value pairing a contact's display name with its phone number.
 */
package app.contact2

data class Contact(val name: String, val phone: String)
