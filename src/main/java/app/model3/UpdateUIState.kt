/*
 * UI state for the update case, carrying the path whose image gets loaded.
 */
package app.model3

data class UpdateUIState(val path: String) : BaseState()
