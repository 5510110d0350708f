package app.token

/**
 * The payment screen's card state (its payment methods, saved cards, discount warning and the two
 * flags) is the credit card token under the name the screen's mappers use.
 */
typealias CreditCardState = CreditCard
