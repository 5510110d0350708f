package pagestate

import daterange.DateRange

/**
 * One entry of the NavStack: the search query and date range the screen was opened with, where
 * it came from (origin), its page path, and whether it is enabled.
 */
class NavStackEntry {
    var query: String? = null
    var dateRange: DateRange? = null
    var origin: String? = null
    var path: String? = null
    var enabled: Boolean = true
}
