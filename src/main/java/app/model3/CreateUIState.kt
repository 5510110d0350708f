/*
 * UI state for the create case, carrying the path whose image gets loaded.
 */
package app.model3

data class CreateUIState(val path: String) : BaseState()
