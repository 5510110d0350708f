package productdetail.ui

import app.filter.AddToCartUseCase
import app.model6.ProductDetailFeatureItemViewModel
import io.reactivex.functions.Function
import java.util.Optional

/**
 * Turns a feature choice on the loaded product into the variant it selects.
 */
class FeatureMappers(
    @JvmField val kind: Int,
    @JvmField val feature: ProductDetailFeatureItemViewModel,
) : Function<Any, Any> {

    /**
     * The chosen item becomes the selected one of its group; the variant chosen is the first
     * whose features hold every selected item, or none when no variant does.
     */
    override fun apply(o: Any): Any {
        val detail = (o as AddToCartUseCase.Result).response
        val features = detail.features.orEmpty()
        features.firstOrNull { group -> group.list.orEmpty().any { it.featureId == feature.featureId } }
            ?.list?.forEach { it.selected = it.featureId == feature.featureId }
        val selectedIds = features.mapNotNull { group -> group.list.orEmpty().firstOrNull { it.selected }?.featureId }
        val variant = detail.variants.orEmpty().firstOrNull { variant ->
            variant.featuresOfVariant.orEmpty().containsAll(selectedIds)
        }
        return Optional.ofNullable<Any>(variant)
    }
}
