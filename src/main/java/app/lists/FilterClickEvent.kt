package app.lists

/**
 * A click in the filter list that FilterAdapter hands to its clickListener.
 */
sealed class FilterClickEvent
