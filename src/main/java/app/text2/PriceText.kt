package app.text2

/**
 * [amount] as the credit texts show it: two decimals with grouped thousands, e.g. 1234.5 gives
 * "1.234,50". [mask] is the default-argument mask of the compiled calls and changes nothing.
 */
fun toPrice(mask: Int, amount: Double): String = PriceFormatter.formatAmountWithCurrency(amount)
