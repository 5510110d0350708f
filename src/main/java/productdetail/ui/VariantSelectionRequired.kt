package productdetail.ui

/**
 * An add-to-cart attempt while a variant group has no selection.
 */
object VariantSelectionRequired : DetailError()
