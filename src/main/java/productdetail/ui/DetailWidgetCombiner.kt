/*
 * Combines three upstream values, either through RxJava's Function3 or through Q's c, into an
 * optional variant progress request or a focus model, depending on source. Both paths treat p1 as
 * an add-to-cart result and p2 as an optional selected variant. The third value is an optional
 * city for source 0 and an optional widget otherwise, and any other types throw
 * ClassCastException.
 */
package productdetail.ui

import app.filter.AddToCartUseCase
import app.filter.VariantProgressLoader
import app.model6.CityModel
import app.model6.ProductDetailVariantModel
import app.ui3.toOptional
import app.ui3.unwrapOrNull
import callbacks.Q
import java.util.Optional

class DetailWidgetCombiner(private val source: Int) : Q, io.reactivex.functions.Function3<Any, Any, Any, Any> {
    override fun apply(p1: Any, p2: Any, p3: Any): Any = c(p1, p2, p3)

    @Suppress("UNCHECKED_CAST")
    override fun c(p1: Any?, p2: Any?, p3: Any?): Any {
        val detail = p1 as AddToCartUseCase.Result
        val variant = p2 as Optional<ProductDetailVariantModel>
        // Source 0 builds a variant progress request for the selected city; the others build the focus model.
        return when (source) {
            0 -> {
                val city = p3 as Optional<CityModel>
                val response = detail.response
                // A request needs variant progress enabled on the product, a disabled flag that is
                // exactly false (null fails), and a selected variant.
                if (response.product.variantProgressEnabledValue &&
                    response.variantProgressDisabledValue == false &&
                    variant.isPresent
                ) {
                    val regionId = city.unwrapOrNull()?.regionIdList
                    // An absent city or an empty region list falls through to the empty result
                    // below. A variant without an id is sent as 0.
                    if (!regionId.isNullOrEmpty()) {
                        return VariantProgressLoader.Request(
                            response.product.id,
                            variant.get().id ?: 0,
                            city.unwrapOrNull()?.regionIdList
                        ).toOptional()
                    }
                }
                // Returns an empty Optional rather than null, since RxJava 2 streams cannot emit
                // null.
                Optional.empty<Any>()
            }
            else -> {
                val widget = p3 as Optional<ProductBasedWidget>
                // A missing widget yields null reviews and null other sellers, while detail and
                // variant pass through unchanged.
                FocusModel(
                    detail,
                    variant as Optional<ProductDetailVariantModel?>,
                    widget.unwrapOrNull()?.reviews,
                    widget.unwrapOrNull()?.otherSellers
                )
            }
        }
    }
}
