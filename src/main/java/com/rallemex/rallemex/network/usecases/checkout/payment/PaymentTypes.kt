/*
 * Maps integer payment type codes to enum constants.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

@Suppress( "MagicNumber" )
enum class PaymentTypes(val type: Int) {
    NONE(-1),
    MONEY_TRANSFER(2),
    CREDIT_CARD(1),
    CREDIT_CARD_ORDER_TRACK(9),
    WALLET(32),
    OTHER(-2);

	companion object {
		fun getByType(type: Int): PaymentTypes {
			// An unknown code such as 0 gives OTHER, while -1 gives NONE.
			return values().firstOrNull { it.type == type } ?: OTHER
		}
	}
}
