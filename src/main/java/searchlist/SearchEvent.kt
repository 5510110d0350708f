package searchlist

/**
 * An event that a row of the search screen's list sends up to the screen: a history change or a
 * tap on a keyword or suggestion.
 */
interface SearchEvent
