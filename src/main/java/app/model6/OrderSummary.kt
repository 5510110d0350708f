package app.model6

/** The same model as app.model6.Summary. */
typealias OrderSummary = app.model6.Summary
