package productdetail.ui

/**
 * An error the product detail screen reports for an add-to-cart attempt: CargoPopupError or
 * NotAvailableError.
 */
sealed class DetailError
