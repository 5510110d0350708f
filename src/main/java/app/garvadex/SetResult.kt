package app.garvadex

/**
 * Navigation event that carries the chosen option back as a result.
 */
data class SetResult(val event: NoSelectionOption) : NavigationEvent
