package app.model6

/** The answer to a like or report of a question (app.model6.CustomerInteractionsResponseModel). */
typealias CustomerInteractionsResponse = app.model6.CustomerInteractionsResponseModel
