package app.credit

/**
 * An action on the credit form (calculate, or a new type selection), passed from the form to its handler.
 */
sealed class CreditEvent
