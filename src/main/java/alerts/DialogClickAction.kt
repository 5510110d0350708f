package alerts

/** The closing dialog button under the name the error dialogs use. */
typealias DialogClickAction = dialogs.DialogAction
