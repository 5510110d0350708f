package optionlist

/** An option list's event: the option at position was checked or unchecked. */
data class OptionToggled(val position: Int)
