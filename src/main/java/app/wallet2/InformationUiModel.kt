package app.wallet2

/** One information line of the wallet screen, as the server words it. */
data class InformationUiModel(val text: String)
