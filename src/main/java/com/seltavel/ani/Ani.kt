package com.seltavel.ani

import android.content.Context
import com.seltavel.ani.models.CustomFieldsModel
import com.seltavel.ani.models.ProductModel
import com.seltavel.ani.models.Response
import com.seltavel.ani.models.RuleModel
import io.reactivex.Observable
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID

/**
 * Entry point of the search-suggestion and recommendation client. init must run first (the app
 * does it at start); the calls made before it answer with an error.
 */
object Ani {

    /**
     * Where the element sits in the app; its ordinal is what the requests carry.
     */
    enum class SourceType {
        None,
        Search,
        List,
        ProductDetail,
    }

    enum class LogLevel {
        None,
        Info,
        Verbose,
    }

    /**
     * The service's address is a setting: the system property "ani.endpoint" (it must end with
     * '/'), so runs and tests point it at this machine.
     */
    enum class EndPoint(private val property: String) {
        Production("ani.endpoint");

        val url: String
            get() = System.getProperty(property) ?: "http://127.0.0.1:8080/ani/"
    }

    interface AniResponse<T> {
        fun onError(message: String)

        fun onSuccess(list: T?)
    }

    private var mapper: JsonMapper? = null
    private var client: HttpClient? = null

    @JvmStatic
    fun init(context: Context, apiKey: String, endPoint: EndPoint, logLevel: LogLevel) {
        AniLog.logLevel = logLevel
        // The device identifier is made once and kept in the client's own preferences.
        val preferences = context.getSharedPreferences("ani", Context.MODE_PRIVATE)
        val identifier = preferences.getString("identifier", null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString("identifier", it).apply() }
        val jsonMapper = JsonMapper(apiKey, identifier)
        mapper = jsonMapper
        client = HttpClient(endPoint.url, jsonMapper)
    }

    @JvmStatic
    fun setCustomerIdentifier(customerIdentifier: String?) {
        mapper?.customerIdentifier = customerIdentifier
    }

    /**
     * Emits the service's answer once; a failed call arrives as a Response with the error and
     * status 500, not as a stream error.
     */
    @JvmStatic
    fun searchSuggests(keyword: String, type: Int): Observable<Response> {
        return Observable.create { emitter ->
            val httpClient = client
            val request = mapper?.searchSuggests(keyword, type)
            if (httpClient == null || request == null) {
                emitter.onNext(Response(error = "Ani is not initialized"))
                emitter.onComplete()
                return@create
            }
            httpClient.sendSuggestsRequest(request) { response ->
                emitter.onNext(response)
                emitter.onComplete()
            }
        }
    }

    /**
     * Asks the LastVisitProducts widget for at most productCount of the given codes; answers once,
     * a failed call (or one before init) arriving as a Response with the error.
     */
    @JvmStatic
    fun lastVisitProducts(productCodes: List<String>, productCount: Int): Observable<Response> =
        widget { it.lastVisitProducts(productCodes, productCount) }

    /** Asks the SimilarToLastVisitProducts widget for productCount products like productCode. */
    @JvmStatic
    fun similarToLastVisitProducts(productCode: String, productCount: Int): Observable<Response> =
        widget { it.similarToLastVisitProducts(productCode, productCount) }

    /** Asks the SuggestedProducts widget for productCount products to go with productCode; answers once. */
    @JvmStatic
    fun suggestedProducts(productCode: String, productCount: Int): Observable<Response> =
        widget { it.suggestedProducts(productCode, productCount) }

    /** Asks the SimilarProducts widget for productCount products like productCode; answers once. */
    @JvmStatic
    fun recommendedProducts(productCode: String, productCount: Int): Observable<Response> =
        widget { it.recommendedProducts(productCode, productCount) }

    private fun widget(request: (JsonMapper) -> String): Observable<Response> =
        Observable.create { emitter ->
            val httpClient = client
            val jsonMapper = mapper
            if (httpClient == null || jsonMapper == null) {
                emitter.onNext(Response(error = "Ani is not initialized"))
                emitter.onComplete()
                return@create
            }
            httpClient.sendWidgetRequest(request(jsonMapper)) { response ->
                emitter.onNext(response)
                emitter.onComplete()
            }
        }

    /**
     * Asks the SimilarProducts widget for productCount products like productCode. filters (for
     * example AvailableRegions) and rules are sent along; the answer is {"products": [...]}, as the app's own widget readers (ProductMapUseCase) read it.
     */
    @JvmStatic
    fun recommendedProducts(
        productCode: String,
        productCount: Int,
        filters: Map<String, Any>?,
        rules: RuleModel?,
        response: AniResponse<List<ProductModel>>,
        customerIdentifier: String?,
    ) {
        val httpClient = client
        val jsonMapper = mapper
        if (httpClient == null || jsonMapper == null) {
            response.onError("Ani is not initialized")
            return
        }
        var request = jsonMapper.recommendedProducts(productCode, productCount)
        if (!filters.isNullOrEmpty()) request += "&filters=" + JSONObject(filters).toString()
        httpClient.sendWidgetRequest(request) { answer ->
            val body = answer.rawSuccess
            if (answer.httpStatus !in 200..299 || body == null) {
                response.onError(answer.error ?: "status ${answer.httpStatus}")
                return@sendWidgetRequest
            }
            try {
                response.onSuccess(parseProducts(JSONObject(body).getJSONArray("products")))
            } catch (e: Exception) {
                response.onError(e.message ?: "invalid response")
            }
        }
    }

    private fun parseProducts(array: JSONArray): List<ProductModel> {
        return (0 until array.length()).map { index ->
            val item = array.getJSONObject(index)
            val fields = item.optJSONArray("CustomFields")
            ProductModel(
                Name = item.optString("Name"),
                Image = item.optString("Image"),
                Link = item.optString("Link"),
                ProductCode = item.optString("ProductCode"),
                OldPrice = item.optDouble("OldPrice", 0.0),
                OldPriceWithTax = item.optDouble("OldPriceWithTax", 0.0),
                Price = item.optDouble("Price", 0.0),
                TotalPrice = item.optDouble("TotalPrice", 0.0),
                CustomFields = fields?.let { list ->
                    (0 until list.length()).map { i ->
                        val field = list.getJSONObject(i)
                        CustomFieldsModel(field.optString("Name"), field.optString("Value"))
                    }
                },
                ProductId = item.optInt("ProductId"),
            )
        }
    }
}
