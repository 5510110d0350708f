package optionlist

/**
 * The owner of an option list's rows: each check or uncheck is reported to onEvent as an
 * OptionToggled with the row's position.
 */
class OptionAdapter(val onEvent: (Any) -> Unit)
