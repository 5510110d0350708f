/*
 * Holds the one-argument steps of the product detail streams: presence checks on Optionals,
 * extraction of ids, codes and categories from add-to-cart results, and construction of use case
 * requests. Each instance runs one branch of invoke, chosen by type. The same invoke backs
 * RxJava's Function, which requires a non-null result, and its Predicate, which requires a Boolean
 * result. Several branches wrap responses in Optional, and type 25 also filters the conditional
 * discounts before wrapping them.
 */
package productdetail.ui

import app.model6.LoyaltyResponse
import app.model6.OtherSellerResponse
import app.model6.ProductDetailFeature
import app.model6.ProductDetailProductViewModel
import app.model6.ProductDetailVariantModel
import app.model6.ProductSalesDetail
import app.model6.AlternateProductModel
import com.seltavel.codex.models.RecommendedSearchSuggestModel
import app.filter.AddToCartUseCase
import app.ui3.toOptional
import app.ui3.unwrapOrNull
import com.rallemex.rallemex.network.model.ConditionalDiscountsResponse
import com.rallemex.rallemex.network.usecases.products.ProductDetailAdvertUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailRecommendedUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailSuggestProductUseCase
import com.rallemex.rallemex.network.usecases.products.ProductOtherSellersGetUseCase
import com.rallemex.rallemex.network.usecases.products.ProductsRecommendedSuggestGetUseCase
import app.text2.DateUtils
import java.util.Optional

/**
 * One-argument mappers used by the product detail streams, selected by [type].
 */
class ProductDetailMapper(@JvmField val type: Int) : (Any?) -> Any?, io.reactivex.functions.Function<Any, Any>,
    io.reactivex.functions.Predicate<Any> {

    override fun apply(o: Any): Any = invoke(o)!!

    /**
     * Only types 0, 13 and 27 return a Boolean; for every other type, test fails the cast.
     */
    override fun test(o: Any): Boolean = invoke(o) as Boolean

    override fun invoke(o: Any?): Any? {
        // Unlisted types, including any above 28, fall through to the last branch. That branch
        // reads the variant code, or returns an empty string when the Optional is empty.
        return when (type) {
            0 -> (o as Optional<*>).isPresent
            // Calling get on an empty Optional throws, so this branch needs a value already known
            // to be present, such as one that passed the type 0 check.
            1 -> (o as Optional<*>).get()
            2 -> (o as LoyaltyResponse).toOptional()
            3 -> (o as AddToCartUseCase.Result).product.code
            4 -> (o as String).trim()
            // Types 5, 7 and 8 all return the product id. Types 3 and 10, 12 and 20, and 14 and 22
            // are likewise identical pairs.
            5 -> (o as AddToCartUseCase.Result).product.id
            6 -> {
                val detail = (o as AddToCartUseCase.Result).response
                ProductOtherSellersGetUseCase.Request(
                    detail.product.id,
                    detail.product.uniqueIdNumber ?: 0L,
                    detail.isMarketPlaceProduct
                )
            }
            7 -> (o as AddToCartUseCase.Result).product.id
            8 -> (o as AddToCartUseCase.Result).product.id
            9 -> (o as Pair<*, *>).toOptional()
            10 -> (o as AddToCartUseCase.Result).product.code
            11 -> ProductDetailSuggestProductUseCase.Request((o as AddToCartUseCase.Result).product.code)
            12 -> (o as AddToCartUseCase.Result).product
            13 -> (o as Optional<*>).isPresent
            14 -> (o as ProductDetailProductViewModel).id
            // Types 15 and 21 unwrap the product list from the advert result and from the
            // recommended result.
            15 -> (o as ProductDetailAdvertUseCase.Result).products
            16 -> (o as AddToCartUseCase.Result).product.categoryId
            17 -> ProductsRecommendedSuggestGetUseCase.Request(
                (o as AddToCartUseCase.Result).product.categoryId.toString(),
                ProductsRecommendedSuggestGetUseCase.RecommendType.PRODUCT_DETAIL_CATEGORY
            )
            18 -> (o as RecommendedSearchSuggestModel).toOptional()
            // Java's Optional hash is the value's hash, or 0 when the Optional is empty, so equal
            // contents map to equal numbers.
            19 -> (o as Optional<*>).hashCode()
            20 -> (o as AddToCartUseCase.Result).product
            21 -> (o as ProductDetailRecommendedUseCase.Result).products
            22 -> (o as ProductDetailProductViewModel).id
            23 -> {
                // Only the first component of the pair is used, and it must be an add-to-cart
                // result.
                val (first) = o as Pair<*, *>
                (first as AddToCartUseCase.Result).product.id
            }
            24 -> (o as OtherSellerResponse).toOptional()
            25 -> {
                val response = o as ConditionalDiscountsResponse
                // drop discounts that have already ended, as the campaigns sheet does
                val discounts = (response.conditionalDiscounts ?: emptyList()).filter { DateUtils.parseMillisUntil(it.endDate) != null }
                // A null discount list becomes an empty one, so this branch always returns a
                // present Optional, possibly holding an empty list.
                response.copy(conditionalDiscounts = discounts).toOptional()
            }
            26 -> {
                val feature = o as ProductDetailFeature
                // Only the first listed value name is used. For example, the name Color with
                // values Red and Blue gives "Color: Red"; with no values it gives "Color: " with a
                // trailing space.
                val value = feature.list?.firstOrNull()?.name
                "${feature.name}: ${value ?: ""}"
            }
            // An empty Optional or an unset flag gives false.
            27 -> ((o as Optional<*>).unwrapOrNull() as ProductSalesDetail?)?.isShowAlternateProductForSameDay == true
            28 -> (o as AlternateProductModel).toOptional()
            else -> ((o as Optional<*>).unwrapOrNull() as ProductDetailVariantModel?)?.code ?: ""
        }
    }
}
