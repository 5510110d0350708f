/*
 * Decoded result of an add-balance call: HTML content, an order token, completion and popup flags,
 * a message and two nullable parts. The getters return the properties as stored and fill in no
 * defaults.
 */
package app.model6

import com.squareup.moshi.Json

data class BalanceResponse(
    @field:Json(name = "htmlContent")
    val htmlContent: String,
    @field:Json(name = "orderToken")
    val orderToken: String,
    @field:Json(name = "isCompleted")
    val isCompleted: Boolean,
    @field:Json(name = "successMessage")
    val successMessage: String,
    @field:Json(name = "showCardRegisterPopup")
    val showCardRegisterPopup: Boolean,
    @field:Json(name = "cardRegisterInfoModel")
    val cardRegisterInfo: CardRegisterInfoModel?,
    @field:Json(name = "isCustomerBlocked")
    val customerBlocked: Boolean?
) {
    fun htmlContentText(): String {
        return htmlContent
    }

    fun orderTokenValue(): String {
        return orderToken
    }

    fun isCompletedFlag(): Boolean {
        return isCompleted
    }

    fun successMessageText(): String {
        return successMessage
    }

    fun cardRegisterInfoModel(): CardRegisterInfoModel? {
        return cardRegisterInfo
    }

    fun isPopupShown():Boolean{
        return showCardRegisterPopup
    }

    /**
     * Returns the nullable flag as is, so null, false and true stay three distinct states for the
     * caller.
     */
    fun customerBlocked():Boolean?{
        return customerBlocked
    }

    override fun toString(): String {
        return "WalletAddBalanceResponse(htmlContent=$htmlContent, orderToken=$orderToken, isCompleted=$isCompleted, successMessage=$successMessage, showCardRegisterPopup=$showCardRegisterPopup, cardRegisterInfoModel=$cardRegisterInfo, isCustomerBlocked=$customerBlocked)"
    }
}
