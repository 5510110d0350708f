package app.callbacks3

/**
 * The outcome the card message sheet reports to its caller.
 */
interface CardMessageState {
    val isSuccess: Boolean
}
