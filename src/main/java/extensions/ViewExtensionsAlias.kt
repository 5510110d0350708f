package extensions

/** The view helpers object under the package some holders import it from. */
typealias ViewExtensions = app.ui3.ViewExtensions
