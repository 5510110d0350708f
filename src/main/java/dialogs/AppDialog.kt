package dialogs

/** The confirm sheet's dialog under the name its button listener uses. */
typealias AppDialog = sheets.SheetDialog
