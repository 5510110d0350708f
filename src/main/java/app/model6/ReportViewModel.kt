/*
 * Holds one report payload read with Moshi: each private constructor property is bound to the JSON
 * key named in its @field:Json annotation, and a public read-only getter returns that value
 * unchanged. No amount is computed, rounded or converted between the several currency fields. As a
 * data class, its equality, hashCode and copy cover every constructor property, the private ones
 * included.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * shipping, grossProfit, taxRate, current and total are non-null with no default, so every
 * construction must supply them. ecommTotal and affiliateStatus are nullable but also have no
 * default, so a value, possibly null, must be passed explicitly.
 */
data class ReportViewModel(

    @field:Json(name = "shipping")
    private val shipping: Double,
    @field:Json(name = "grossProfit")
    private val grossProfit: Double,
    @field:Json(name = "displayCurrencyCode")
    private val displayCurrencyCode: String? = null,

    @field:Json(name = "ecommTotal")
    private val ecommTotal: Double?,
    @field:Json(name = "ecommTotalCurrencyCode")
    private val ecommTotalCurrencyCode: String? = null,
    @field:Json(name = "taxRate")
    private val taxRate: Double,
    @field:Json(name = "current")
    private val current: Double,
    @field:Json(name = "old")
    private val old: Double? = null,

    @field:Json(name = "tax")
    private val tax: String? = null,
    @field:Json(name = "total")
    private val total: Double,
    @field:Json(name = "currency")
    private val currency: String? = null,

    @field:Json(name = "currencyCode")
    private val currencyCode: String? = null,
    @field:Json(name = "oldTotal")
    private val oldTotal: Double? = null,
    @field:Json(name = "revenueLocal")
    private val revenueLocal: Double? = null,
    @field:Json(name = "grossProfitLocal")
    private val grossProfitLocal: Double? = null,
    @field:Json(name = "affiliateStatus")
    private val affiliateStatus: String?,
    @field:Json(name = "marketingNetProfit")
    private val marketingNetProfit: Double? = null
) {
    val shippingAmount: Double
        get() = shipping

    val totalAmount: Double
        get() = total

    val taxRateAmount: Double
        get() = taxRate

    val currencyValue: String?
        get() = currency

    val currencyCodeValue: String?
        get() = currencyCode

    val currentAmount: Double
        get() = current

    val displayCurrencyCodeValue: String? get() = displayCurrencyCode
    val ecommTotalValue: Double? get() = ecommTotal
    val ecommTotalCurrencyCodeValue: String? get() = ecommTotalCurrencyCode
    val oldTotalAmount: Double? get() = oldTotal
    val revenueLocalAmount: Double? get() = revenueLocal
    val grossProfitLocalAmount: Double? get() = grossProfitLocal
    val marketingNetProfitAmount: Double? get() = marketingNetProfit
    val grossProfitAmount: Double get() = grossProfit
    val oldValue: Double? get() = old
    /**
     * tax is text, unlike the numeric taxRate, and is returned without any parsing.
     */
    val taxValue: String? get() = tax
    val affiliateStatusValue: String? get() = affiliateStatus
}
