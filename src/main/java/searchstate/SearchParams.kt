package searchstate

/** The search screen's opening parameters: the keyword it was opened with, if any. */
data class SearchParams(val keyword: String?)
