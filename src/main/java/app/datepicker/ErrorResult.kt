package app.datepicker

/**
 * An error the date picker shows: CargoPopupError, NextAvailableError, OtherError or ToastError.
 */
sealed class ErrorResult
