package api.request

/**
 * What a delivery-survey lookup comes to for one order product (OrderFetchUseCase): the survey to
 * fill in, a verification step, a finished or expired survey, a submitted one, or an error.
 */
sealed interface OrderResult
