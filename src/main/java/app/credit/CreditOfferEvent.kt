package app.credit

/**
 * An action on a credit offer row (details or apply), passed from the offer list to its handler.
 */
sealed class CreditOfferEvent
