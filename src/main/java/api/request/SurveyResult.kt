/*
 * OrderResult holding the whole OrderSurvey plus the token it was fetched with.
 */
package api.request

import app.model6.OrderSurvey

data class SurveyResult(
    val data: OrderSurvey,
    val orderProductId: String
) : OrderResult {
    override fun toString(): String {
        return "Survey(data=$data, orderProductId=$orderProductId)"
    }
}
