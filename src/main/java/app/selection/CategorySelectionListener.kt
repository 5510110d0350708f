package app.selection

import home.adapter.ClickEvent

/** Told of a tap on a recommended category: the click event carries the category's link. */
typealias CategorySelectionListener = (ClickEvent) -> Unit
