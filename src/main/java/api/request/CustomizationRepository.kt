/*
 * Fetches an order item's customizations, plus its product's name and image, for a customer.
 * buildObservable turns a Request holding both tokens into one API call, and the unwrapped body
 * arrives as a Response.
 */
package api.request

import api.ApiService
import app.apihandler.withDefaultLoading
import app.apihandler.withRetry
import app.core.AbstractSubscriber
import app.model6.ProductDetailCustomizationModel
import com.rallemex.corev2.managers.ApiHandler
import com.squareup.moshi.Json
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CustomizationRepository(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<CustomizationRepository.Request, CustomizationRepository.Response>() {

    /**
     * The call runs on the io scheduler, and subscribers receive the Response or the error on the
     * Android main thread.
     */
    override fun buildObservable(request: Request): Observable<Response> {
        // Retries failed calls through the handler, shows the main loading state, then unwraps the response body
        return csApi.getOrderItemCustomizations(
            request.customerToken,
            request.orderItemToken
        ).withRetry(apiHandler).withDefaultLoading(apiHandler).map { it.data }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    data class Request(
        val customerToken: String,
        val orderItemToken: String
    )

    /**
     * Moshi reads these fields from the JSON keys customizations and product in the unwrapped
     * body.
     */
    data class Response(
        @Json(name = "customizations") val customizations: List<ProductDetailCustomizationModel>,
        @Json(name = "product") val product: Product
    ) {
        data class Product(
            @Json(name = "name") val name: String,
            @Json(name = "image") val image: String
        )
    }
}
