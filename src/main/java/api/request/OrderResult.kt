package api.request

/**
 * What loading an order product's delivery survey ends in: the survey, a verification request,
 * success, expiry, a submitted answer, or an error.
 */
sealed interface OrderResult
