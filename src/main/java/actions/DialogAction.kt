package actions

/** The closing dialog button under the package the canvas screen imports it from. */
typealias DialogAction = dialogs.DialogAction
