/*
 * Builds the payloads that HttpClient sends: JSON strings for events and URL query strings for
 * product and suggestion lookups. Every event body starts from baseRequest, which carries the API
 * key, device identifier, platform type and country code. baseEventRequest then adds the event
 * name, plus the customer identifier and cargo price when they are set. These mutable fields are
 * read each time a payload is built, so setting them changes every later request. Query builders
 * join key=value pairs with '&' in a fixed order.
 */
package com.seltavel.ani

import com.seltavel.ani.models.EntryModel
import com.seltavel.ani.models.SeenProduct
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

internal class JsonMapper(
    private val apiKey: String,
    private val deviceIdentifier: String
) {
    /**
     * Sent unchanged as PlatformType in every JSON request.
     */
    private val platformType = 3
    /**
     * Added to events only when it is neither null nor empty.
     */
    var customerIdentifier: String? = null
    var countryCode: String? = null
    /**
     * Read only by the product query builder, where it becomes regionId; it is skipped when null
     * or empty.
     */
    var region: String? = null
    /**
     * When non-null, sent with every event as CsCargoCampaignMinPrice.
     */
    var cargoPrice: Double? = null

    private fun baseRequest(): JSONObject = JSONObject().apply {
        put("ApiKey", apiKey)
        put("Identifier", deviceIdentifier)
        // putOpt leaves CountryCode out entirely while countryCode is null, rather than sending a
        // null value.
        putOpt("CountryCode", countryCode)
        putOpt("PlatformType", platformType)
    }

    private fun baseWidgetRequest(widgetName: String): JSONObject {
        return baseRequest().apply {
            put("WidgetName", widgetName)
        }
    }

    private fun baseEventRequest(eventName: String): JSONObject {
        return baseRequest().apply {
            put("EventName", eventName)
            if (!customerIdentifier.isNullOrEmpty()) {
                put("CustomerIdentifier", customerIdentifier)
            }
            cargoPrice?.let {
                putOpt("CsCargoCampaignMinPrice", it)
            }
        }
    }

    /**
     * Builds one JSON object per entry, with sourceTypes matched by index. For entries [a, b, c]
     * and sourceTypes [1, 2], c gets a null SourceType, which put drops, while a null sourceTypes
     * list omits the key for all entries.
     */
    private fun putEntryList(
        entryList: List<EntryModel>?,
        sourceTypes: List<Int>?
    ): JSONArray {
        return JSONArray().apply {
            entryList?.forEachIndexed { index, entry ->
                val sourceType = sourceTypes?.getOrNull(index)
                val entryJson = JSONObject().apply {
                    put("Id", entry.id)
                    put("Sequence", entry.sequence)
                    put("Revenue", entry.revenue)
                    entry.dynamicUrlId?.let { put("DynamicUrlId", it) }
                    sourceTypes?.let { put("SourceType", sourceType) }

                    if (!entry.keyword.isNullOrEmpty()) {
                        put("Keyword", entry.keyword)
                    }
                }
                put(entryJson)
            }
        }
    }

    /**
     * Returns null for null or empty input, so putOpt at the call sites omits TagIds rather than
     * sending an empty array.
     */
    private fun putTagIds(tagIds: List<Int>?): JSONArray? {
        return if (!tagIds.isNullOrEmpty()) JSONArray().apply {
            tagIds.forEach {
                put(it)
            }
        } else null
    }

    /**
     * A null list yields an empty array, so SeenProductList is always present.
     */
    private fun putSeenProductList(seenProductList: List<SeenProduct>?): JSONArray {
        return JSONArray().apply {
            seenProductList?.forEach {
                val productJson = JSONObject().apply {
                    put("ProductCode", it.productCode)
                    put("Sequence", it.sequence)
                }
                put(productJson)
            }
        }
    }

    /**
     * The keyword is URL-encoded, so "&", "#" or "%" in it stay part of it. Example:
     * "keyword=rose&type=1".
     */
    fun searchSuggests(keyword: String, type: Int): String? {
        return mutableListOf<String>().apply {
            add("keyword=${URLEncoder.encode(keyword, "UTF-8")}")
            add("type=$type")
        }.joinToString("&")
    }

    private fun productRequest(
        widgetName: String,
        productCodes: List<String>,
        productCode: String? = null,
        productCount: Int
    ): String {
        // Parameter order is fixed. Code "A1", region "34", count 10 and SuggestedProducts give
        // "productCode=A1&regionId=34&productCount=10&widgetName=SuggestedProducts".
        return mutableListOf<String>().apply {
            if (!productCode.isNullOrEmpty()) add("productCode=${productCode}")
            // Codes are comma-joined and not encoded: ["A1", "B2"] gives "productCodeList=A1,B2".
            // Codes and productCode must therefore already be safe to use in a query.
            if (productCodes.isNotEmpty()) add("productCodeList=${productCodes.joinToString(separator = ",")}")
            if (!region.isNullOrEmpty()) add("regionId=${region.orEmpty()}")
            add("productCount=$productCount")
            add("widgetName=$widgetName")
        }.joinToString("&")
    }

    fun suggestedProducts(productCode: String, productCount: Int): String {
        return productRequest("SuggestedProducts", productCodes = emptyList(), productCode = productCode, productCount = productCount)
    }

    fun similarToLastVisitProducts(
        productCode: String,
        productCount: Int
    ): String {
        return productRequest("SimilarToLastVisitProducts", productCodes = emptyList(), productCode = productCode, productCount = productCount)
    }

    /**
     * This is the only builder that passes a code list and no single code. Codes [A1, B2], count 5
     * and no region give "productCodeList=A1,B2&productCount=5&widgetName=LastVisitProducts".
     */
    fun lastVisitProducts(productCodes: List<String>, productCount: Int): String {
        return productRequest("LastVisitProducts", productCodes = productCodes, productCount = productCount)
    }

    /**
     * Requests the SimilarProducts widget.
     */
    fun recommendedProducts(productCode: String, productCount: Int): String {
        return productRequest("SimilarProducts", productCodes = emptyList(), productCode = productCode, productCount = productCount)
    }

    fun loginEventRequest(): String {
        return baseEventRequest("LoginEvent").toString()
    }

    fun logoutEventRequest(): String {
        return baseEventRequest("LogoutEvent").toString()
    }

    /**
     * Both lists are sent as their Kotlin toString text, so ProductCodeList is the string "[A1,
     * B2]" and QuantityList "[1, 2]", not JSON arrays.
     */
    fun cartEventRequest(productCodes: List<String>, quantities: List<Int>): String {
        return baseEventRequest("CartEvent").apply {
            put("ProductCodeList", productCodes.toString())
            put("QuantityList", quantities.toString())
        }.toString()
    }

    fun purchaseEventRequest(
        productCodes: List<String>,
        orderId: Int,
        entryList: List<EntryModel>?,
        tagIds: List<Int>?,
        sourceTypes: List<Int>?
    ): String {
        return baseEventRequest("PurchaseEvent").apply {
            put("ProductCodeList", productCodes.toString())
            put("OrderId", orderId)
            // putEntryList never returns null, so EntryList is always present, as [] when
            // entryList is null.
            putOpt("EntryList", putEntryList(entryList, sourceTypes))
            putOpt("TagIds", putTagIds(tagIds))
        }.toString()
    }

    fun productViewEventRequest(
        productCode: String,
        stock: Int,
        sourceType: Ani.SourceType,
        entryList: List<EntryModel>?,
        tagIds: List<Int>?
    ): String {
        return baseEventRequest("ProductViewEvent").apply {
            put("ProductCode", productCode)
            put("Stock", stock)
            // No source types are passed, so entries carry no SourceType of their own. The
            // event-level SourceType is the enum ordinal, so reordering Ani.SourceType changes the
            // numbers sent.
            putOpt("EntryList", putEntryList(entryList, null))
            putOpt("TagIds", putTagIds(tagIds))
            put("SourceType", sourceType.ordinal)
        }.toString()
    }

    fun productSeenEventRequest(
        productCode: String,
        sourceType: Ani.SourceType,
        entryList: List<EntryModel>,
        tagIds: List<Int>
    ): String {
        return baseEventRequest("ProductSeenEvent").apply {
            put("ProductCode", productCode)
            // entryList is non-null here, so put and putOpt behave the same.
            put("EntryList", putEntryList(entryList, null))
            putOpt("TagIds", putTagIds(tagIds))
            put("SourceType", sourceType.ordinal)
        }.toString()
    }

    fun productClickEventRequest(
        productCode: String,
        link: String,
        widgetName: String,
        sequence: Int,
        sourceProductCode: String?
    ): String {
        return baseEventRequest("ProductClickEvent").apply {
            put("ProductCode", productCode)
            put("Link", link)
            put("WidgetName", widgetName)
            put("Sequence", sequence)
            // In org.json, put with a null value removes the key, so SourceProductCode is omitted
            // when null.
            put("SourceProductCode", sourceProductCode)
        }.toString()
    }

    fun productDetailSeenEvent(
        seenProductList: List<SeenProduct>,
        sourceType: Ani.SourceType,
        widgetName: String,
        sourceProductCode: String?
    ): String {
        // Uses the same event name as productSeenEventRequest, but sends a SeenProductList and
        // WidgetName in place of ProductCode, EntryList and TagIds.
        return baseEventRequest("ProductSeenEvent").apply {
            put("SeenProductList", putSeenProductList(seenProductList))
            put("SourceType", sourceType.ordinal)
            put("WidgetName", widgetName)
            put("SourceProductCode", sourceProductCode)
        }.toString()
    }
}
