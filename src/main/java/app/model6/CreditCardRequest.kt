package app.model6

/** The name some callers use for CreditCardRequestModel. */
typealias CreditCardRequest = CreditCardRequestModel
