package app.credit

/**
 * The credit header's calculate tap, as its listener receives it: the chosen credit type's key,
 * the amount and the number of months.
 */
data class CreditSelection(val typeKey: Int, val amount: Int, val monthCount: Int) : CreditEvent()
