/*
 * Pairs the derived page content with the raw ThanksPageModel and the AR time. hashCode adds the
 * constant ThanksPayment hash, so it stays consistent with data-class equals over the three
 * properties.
 */
package thanks

import app.model6.ThanksPageModel

data class ThanksState(
    val content: NormalThanksState,
    val response: ThanksPageModel,
    val arTime: Long
) {
    // The payment part is always the same singleton
    override fun hashCode(): Int {
        var result = ThanksPayment.hashCode()
        result = result * 31 + content.hashCode()
        result = result * 31 + response.hashCode()
        return result * 31 + arTime.hashCode()
    }

    override fun toString(): String =
        "Thanks(payment=$ThanksPayment, order=$content, response=$response, arTime=$arTime)"
}
