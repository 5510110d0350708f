package app.city

/**
 * Drives a city search field: [input] is the search input it controls (a CitySearchInput), which
 * the clear button (ClickHandler kind 24) resets after emptying the typed text.
 */
interface CitySearchController {
    val input: Any?
}
