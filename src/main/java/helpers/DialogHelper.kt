package helpers

/** The app's dialog helper under the package these screens import it from. */
typealias DialogHelper = dialogs.DialogHelper
