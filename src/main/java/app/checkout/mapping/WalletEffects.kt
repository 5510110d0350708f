package app.checkout.mapping

/** The sheet asks for the transactions again. */
object RefreshAction : WalletEffect

/** The list reached its end and asks for the next page. */
object LoadMoreAction : WalletEffect

/** Loading failed; the view model retries only when nothing is shown yet. */
object ErrorAction : WalletEffect

/** The event the view model sends when a refresh was asked for. */
object ResultAction
