package customizemodels

/** A text field of a customisation: the text written and whether it is being edited. */
class TextOption(var text: String?, var isEditing: Boolean)
