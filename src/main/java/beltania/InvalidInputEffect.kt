package beltania

/**
 * Sent when the image confirmation screen was opened without an order code or token: the screen
 * shows an error dialog whose dismissal retries the fetch.
 */
object InvalidInputEffect : MessageContract
