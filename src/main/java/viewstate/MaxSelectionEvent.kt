package viewstate

/**
 * Sent when a media is picked while the selection is already full.
 */
object MaxSelectionEvent
