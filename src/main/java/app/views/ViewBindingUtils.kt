package app.views

/** The view-binding lookup under the package some bindings import it from. */
typealias ViewBindingUtils = app.helper.ViewBindingUtils
