package app.credit

/**
 * The credit form's type selection was replaced: the form and its offers load again for the type
 * [tag] (null: no type chosen, the server's default).
 */
data class CreditDeleteEvent(val tag: Int?) : CreditEvent()
