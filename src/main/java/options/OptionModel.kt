package options

/** An option of an option list and whether the user picked it. */
class OptionModel(var isSelected: Boolean)
