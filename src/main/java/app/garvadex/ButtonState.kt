/*
 * Carries the text for the next action and whether back is visible.
 */
package app.garvadex

data class ButtonState(val next: String, val isBackVisible: Boolean)
