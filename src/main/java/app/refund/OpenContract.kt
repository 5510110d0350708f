/*
 * A Frame carrying a contract string for the screen to open.
 */
package app.refund

data class OpenContract(val contract: String) : Frame
