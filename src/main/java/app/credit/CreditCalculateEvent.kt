package app.credit

/**
 * The credit form's calculate tap: the loan [amount], the installment [count] and [rate], the key
 * of the picked credit type, whose rates the offers are calculated with.
 */
data class CreditCalculateEvent(val amount: Int, val count: Int, val rate: Int) : CreditEvent()
