package app.garvadex

/**
 * Navigation event that ends the finder with its result: whether the chosen filter is applied to
 * the root list, and whether the sheet is dismissed.
 */
data class SetResult(val filterAppliedToRoot: Boolean, val dismiss: Boolean) : NavigationEvent
