package app.model6

/** The same model as app.model6.Properties. */
typealias HighlightedMessageProperties = app.model6.Properties
