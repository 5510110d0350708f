package app.collection.detail

import androidx.lifecycle.Lifecycle
import app.filter.AddToCartUseCase
import app.model6.ProductSalesDetail
import app.ui3.toOptional
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.Optional
import productdetail.ui.CombinerModel
import productdetail.ui.DetailUIModel

/**
 * One-value steps of the product detail streams that need nothing but their input, selected by
 * [kind].
 */
class ResponseMappers(@JvmField val kind: Int) : Function<Any, Any>, Predicate<Any> {

    override fun apply(o: Any): Any {
        return when (kind) {
            24 -> (o as ProductSalesDetail).toOptional()
            // the sales detail part of the (screen state, sales detail) pair
            26 -> (o as Pair<*, *>).second!!
            // The combined sections become the screen model; the diffs are added later against
            // the previous model.
            27 -> {
                val model = o as CombinerModel
                val product = model.response.product
                // the product's own rows (its name and description) above the loaded widgets
                val description = product.description?.let { it.longDescription ?: it.shortDescription }
                val rows = listOf(app.adapter.ProductName(android.text.SpannableString(product.name))) +
                    listOfNotNull(description?.let { app.adapter.Description(it, 3, product.id, model.response.showProductSafetyInfo) })
                DetailUIModel(
                    elements = rows + model.productWidgets.filterIsInstance<app.adapter.DetailItem>(),
                    tabs = emptyList(),
                    reviewUIState = null,
                    diff = null,
                    diffFeatures = null,
                    features = emptyList(),
                )
            }
            else -> (o as AddToCartUseCase.Result).response
        }
    }

    override fun test(o: Any): Boolean {
        return when (kind) {
            23 -> (o as Optional<*>).isPresent
            // only while the screen is resumed
            25 -> (o as Pair<*, *>).first == Lifecycle.State.RESUMED
            // relations are loaded for relational products only
            else -> (o as app.model6.ProductDetail).isRelationalProduct
        }
    }
}
