/*
 * Holds a reminder's product details read from JSON through getters, plus a separate products
 * list.
 */
package app.model6

import com.squareup.moshi.Json

data class ReminderProductModel(
    @field:Json(name = "productCode")
    private val productCode: String,
    @field:Json(name = "reminderDate")
    private val reminderDate: String,
    @field:Json(name = "reminderName")
    private val reminderName: String,
    @field:Json(name = "subTitle")
    private val subTitle: String,
    @field:Json(name = "title")
    private val title: String,
    @Transient
    var products: List<ProductViewModel> = emptyList()
) {
    fun getProductCodeValue(): String = productCode
    /**
     * Returns the date as the raw JSON string, unparsed.
     */
    fun getReminderDateValue(): String = reminderDate
    fun getReminderNameValue(): String = reminderName
    fun getSubTitleValue(): String = subTitle
    fun getTitleValue(): String = title
}
