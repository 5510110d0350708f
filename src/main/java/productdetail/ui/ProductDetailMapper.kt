package productdetail.ui

import app.model6.LoyaltyResponse
import app.model6.OtherSellerResponse
import app.model6.ProductDetailFeature
import app.model6.ProductDetailProductViewModel
import app.model6.ProductDetailVariantModel
import app.model6.ProductSalesDetail
import app.model.ProductWidgetModel
import app.model6.RecommendedSearchSuggestModel
import app.util.longOrZero
import app.util.toOptional
import app.util.unwrapOrNull
import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse
import com.rallemex.rallemex.network.usecases.products.ProductDetailAdvertUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailRecommendedUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailSuggestProductUseCase
import com.rallemex.rallemex.network.usecases.products.ProductOtherSellersGetUseCase
import com.rallemex.rallemex.network.usecases.products.ProductsRecommendedSuggestGetUseCase
import discount.DiscountTypeParser
import usecase.ProductGetUseCase
import java.util.Optional

/**
 * One-argument mappers used by the product detail streams, selected by [type].
 */
class ProductDetailMapper(@JvmField val type: Int) : (Any?) -> Any?, io.reactivex.functions.Function<Any, Any>,
    io.reactivex.functions.Predicate<Any> {

    override fun apply(o: Any): Any = invoke(o)!!

    override fun test(o: Any): Boolean = invoke(o) as Boolean

    override fun invoke(o: Any?): Any? {
        return when (type) {
            0 -> (o as Optional<*>).isPresent
            // Throws NoSuchElementException on an empty Optional, so a presence check must run
            // first.
            1 -> (o as Optional<*>).get()
            2 -> (o as LoyaltyResponse).toOptional()
            3 -> (o as ProductGetUseCase.Result).detail.product.productCode
            // Strips leading and trailing whitespace only; inner spaces stay.
            4 -> (o as String).trim()
            5 -> (o as ProductGetUseCase.Result).detail.product.productId
            6 -> {
                val detail = (o as ProductGetUseCase.Result).detail
                ProductOtherSellersGetUseCase.Request(
                    detail.product.productId,
                    detail.product.sellerId.longOrZero(),
                    detail.hasOtherSellers
                )
            }
            7 -> (o as ProductGetUseCase.Result).detail.product.productId
            8 -> (o as ProductGetUseCase.Result).detail.product.productId
            9 -> (o as Pair<*, *>).toOptional()
            10 -> (o as ProductGetUseCase.Result).detail.product.productCode
            11 -> ProductDetailSuggestProductUseCase.Request((o as ProductGetUseCase.Result).detail.product.productCode)
            12 -> (o as ProductGetUseCase.Result).detail.product
            13 -> (o as Optional<*>).isPresent
            14 -> (o as ProductDetailProductViewModel).productId
            15 -> (o as ProductDetailAdvertUseCase.Result).items
            16 -> (o as ProductGetUseCase.Result).detail.product.categoryId
            17 -> ProductsRecommendedSuggestGetUseCase.Request(
                (o as ProductGetUseCase.Result).detail.product.categoryId.toString(),
                ProductsRecommendedSuggestGetUseCase.RecommendType.PRODUCT_DETAIL_CATEGORY
            )
            18 -> (o as RecommendedSearchSuggestModel).toOptional()
            // Gives 0 for an empty Optional and the value's hash code otherwise.
            19 -> (o as Optional<*>).hashCode()
            20 -> (o as ProductGetUseCase.Result).detail.product
            21 -> (o as ProductDetailRecommendedUseCase.Result).items
            22 -> (o as ProductDetailProductViewModel).productId
            23 -> {
                // Only the first component is read; it must be a ProductGetUseCase.Result.
                val (first) = o as Pair<*, *>
                (first as ProductGetUseCase.Result).detail.product.productId
            }
            24 -> (o as OtherSellerResponse).toOptional()
            25 -> {
                val response = o as ConditionalDiscountsResponse
                // drop discounts whose type is not recognised
                val discounts = (response.discounts ?: emptyList()).filter { DiscountTypeParser.parse(it.type) != null }
                // A null discount list is treated as empty; only the discount list is replaced in
                // the copy.
                response.copy(discounts = discounts).toOptional()
            }
            26 -> {
                val feature = o as ProductDetailFeature
                // Only the first item's value is shown; with no items the text ends after the
                // colon, e.g. "Size: ".
                val value = feature.items?.firstOrNull()?.value
                "${feature.title}: ${value ?: ""}"
            }
            // An empty Optional and a hidden sales detail both give false.
            27 -> (o as Optional<*>).unwrapOrNull<ProductSalesDetail>()?.isVisible == true
            28 -> (o as ProductWidgetModel).toOptional()
            else -> (o as Optional<*>).unwrapOrNull<ProductDetailVariantModel>()?.variantCode ?: ""
        }
    }
}
