/*
 * Supplies the two-argument callbacks for the product detail streams and for comparing payment
 * types, with type picking one branch in invoke. The same instance can be handed to RxJava as a
 * BiFunction or a BiPredicate, and both routes run invoke. Its branches build diff results,
 * request objects and id flags from add-to-cart results and variants. Types 6 and 7 instead write
 * a checkbox state into the invoice info held by SessionStore and return Unit.
 */
package productdetail.ui

import androidx.recyclerview.widget.DiffUtil
import app.checkout.SessionStore
import app.customize.image.ItemDiffCallback
import app.model6.ProductDetailProductViewModel
import app.model6.ProductDetailVariantModel
import app.filter.AddToCartUseCase
import app.ui3.toOptional
import app.ui3.unwrapOrNull
import com.rallemex.rallemex.network.usecases.products.ProductDetailAdvertUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailRecommendedUseCase
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import com.rallemex.rallemex.network.model.PaymentTypeItem
import usecase.InstallmentUseCase
import java.util.Optional

/**
 * Two-argument functions used by the product detail and payment screens, selected by [type].
 */
class ProductDetailCombiner2(@JvmField val type: Int) : (Any?, Any?) -> Any?, io.reactivex.functions.BiFunction<Any, Any, Any>,
    io.reactivex.functions.BiPredicate<Any, Any> {

    /**
     * A null result from invoke makes the non-null assertion throw here.
     */
    override fun apply(o: Any, o1: Any): Any = invoke(o, o1)!!

    /**
     * Only type 5 and the fallback branch return a Boolean, so every other type fails this cast.
     */
    override fun test(o: Any, o1: Any): Boolean = invoke(o, o1) as Boolean

    constructor(viewModel: ProductDetailViewModel) : this(0)

    override fun invoke(o: Any?, o1: Any?): Any? {
        return when (type) {
            0 -> {
                val opt1 = o as Optional<*>
                val opt2 = o1 as Optional<*>
                // The new model must be present, or the assertion throws. The old one may be
                // empty, and then both diffs run against an empty list, so DiffUtil reports every
                // new item as inserted.
                val model = (opt2.unwrapOrNull() as DetailUIModel?)!!
                val oldElements = (opt1.unwrapOrNull() as DetailUIModel?)?.elements ?: emptyList()
                val newElements = (opt2.unwrapOrNull() as DetailUIModel?)?.elements ?: emptyList()
                val compareEl = DiffUtil.calculateDiff(ItemDiffCallback(1, oldElements, newElements))
                val oldFeatures = (opt1.unwrapOrNull() as DetailUIModel?)?.features ?: emptyList()
                val newFeatures = (opt2.unwrapOrNull() as DetailUIModel?)?.features ?: emptyList()
                val compareFe = DiffUtil.calculateDiff(ItemDiffCallback(1, oldFeatures, newFeatures))
                // The two diff results are stored in the returned model next to the new elements
                // and features, while tabs and review state are copied from the new model
                // unchanged.
                DetailUIModel(model.elements, model.tabs, model.reviewUIState, compareEl, compareFe, model.features)
            }
            1 -> {
                val result = o as AddToCartUseCase.Result
                val variant = o1 as Optional<*>
                val categoryId = result.product.categoryId
                // An absent variant or a missing price counts as 0.0. For example, a total of
                // 149.9 yields a present Request with the product's category id, while 0.0 yields
                // an empty Optional, so unpriced variants produce no installment request.
                val price = (variant.unwrapOrNull() as ProductDetailVariantModel?)?.price?.total ?: 0.0
                if (price > 0.0) {
                    InstallmentUseCase.Request(categoryId, price).toOptional()
                } else {
                    Optional.empty<InstallmentUseCase.Request>()
                }
            }
            2 -> {
                val result = o as AddToCartUseCase.Result
                val detail = result.response
                val productId = detail.product.id
                val variant = result.selectedVariant
                // With no selected variant, null != 0 is true, so the flag then depends only on
                // the marketplace check. A variant with a max stock of zero turns the flag off.
                val showOtherSellers = variant?.maxStockQuantity != 0 && detail.isMarketPlaceProduct
                Pair(productId, showOtherSellers)
            }
            3 -> {
                val product = o as ProductDetailProductViewModel
                ProductDetailAdvertUseCase.Request(product.firstProductDetailValueId, product.id)
            }
            4 -> {
                val product = o as ProductDetailProductViewModel
                val variant = o1 as Optional<*>
                // Without a variant, the request carries an empty code.
                val variantCode = (variant.unwrapOrNull() as ProductDetailVariantModel?)?.code ?: ""
                ProductDetailRecommendedUseCase.Request(product.firstProductDetailValueId, variantCode, product.id)
            }
            5 -> {
                val first = o as AddToCartUseCase.Result
                val second = o1 as AddToCartUseCase.Result
                // Results are compared by product id only, so two results for the same product
                // count as equal even when their other fields differ.
                first.product.id == second.product.id
            }
            6 -> {
                val isChecked = o1 as Boolean
                // When SessionStore holds no invoice info, nothing is written, and the first
                // argument is ignored in both checkbox branches.
                SessionStore.invoiceInfo?.isPermittedData = isChecked
                Unit
            }
            7 -> {
                val isChecked = o1 as Boolean
                SessionStore.invoiceInfo?.isPermitted = isChecked
                Unit
            }
            else -> {
                val oldItem = o as PaymentTypeItem
                val newItem = o1 as PaymentTypeItem
                // Payment type items match by id alone.
                oldItem.id == newItem.id
            }
        }
    }
}
