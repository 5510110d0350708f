package app.credit

/**
 * An action on a credit row, passed from the credit list to its handler.
 */
sealed class CreditEvent
