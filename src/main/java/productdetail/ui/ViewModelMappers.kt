package productdetail.ui

import app.filter.AddToCartUseCase
import app.filter.FilterListUseCase
import app.model6.ProductDetail
import app.filter.VariantProgressLoader
import app.model6.ProductDetailSelectionRequest
import app.model6.ProductDetailVariantModel
import app.model6.ProductSalesDetail
import app.model6.ProductViewModel
import app.ui3.toOptional
import app.ui3.unwrapOrNull
import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.usecases.products.ProductCouponsUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailAdvertUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailConditionalDiscountUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailRecommendedUseCase
import com.rallemex.rallemex.network.usecases.products.ProductDetailSuggestProductUseCase
import com.rallemex.rallemex.network.usecases.products.ProductOtherSellersGetUseCase
import com.rallemex.rallemex.network.usecases.products.ProductsRecommendedSuggestGetUseCase
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase
import com.rallemex.rallemex.network.usecases.widget.WidgetRequest
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.Optional

/**
 * The product detail view model's stream steps that need the view model, selected by [kind]:
 * [apply] gives the loads that concatMap/switchMap run, [map] the plain mappings, [test] the
 * filters and [accept] the side effects.
 */
class ViewModelMappers(
    @JvmField val viewModel: ProductDetailViewModel,
    @JvmField val kind: Int,
) : Function<Any, ObservableSource<Any>>, Predicate<Any>, Consumer<Any> {

    private fun result(): AddToCartUseCase.Result = viewModel.productSubject.value as AddToCartUseCase.Result

    @Suppress("UNCHECKED_CAST")
    override fun apply(o: Any): ObservableSource<Any> {
        val vm = viewModel
        val source: Observable<*> = when (kind) {
            // a region change re-reads the sales detail of the selection
            1 -> vm.changeRegionUseCase.execute((o as Optional<*>).get() as ProductDetailSelectionRequest)
            // A cached sales detail is used as it is; otherwise the selection is read for the
            // selected variant.
            4 -> {
                val cached = (o as Optional<*>).unwrapOrNull() as ProductSalesDetail?
                if (cached != null) {
                    Observable.just(cached)
                } else {
                    val variant = vm.selectedProductSubject.value?.unwrapOrNull() as ProductDetailVariantModel?
                    vm.changeRegionUseCase.execute(
                        ProductDetailSelectionRequest(productId = result().product.id, variantId = variant?.id)
                    )
                }
            }
            // the relations (other products of the group) of a relational product
            7 -> vm.regionRepository.execute(FilterListUseCase.Request((o as ProductDetail).product.id))
            // The service has no product loyalty call, so no loyalty is shown and the section
            // keeps its empty default.
            8 -> Observable.empty<Any>()
            10 -> vm.lastVisitUseCase.execute(WidgetRequest.Default())
            12 -> vm.otherSellersUseCase.execute(o as ProductOtherSellersGetUseCase.Request)
                .map(ProductDetailMapper(24))
            13 -> {
                val pair = o as Pair<*, *>
                val product = result().product
                vm.conditionalDiscountUseCase.execute(
                    ProductDetailConditionalDiscountUseCase.Request(pair.first as Int, product.groupId)
                ).map(ProductDetailMapper(25))
            }
            14 -> vm.reviewsUseCase.execute(
                ReviewsGetUseCase.Request(o.let { result().product.id }, com.rallemex.rallemex.network.model.ReviewPageType.COMMENT_SEARCH)
            ).map { Pair(it, result().product.id) }
            15 -> vm.suggestProductUseCase.execute(o as ProductDetailSuggestProductUseCase.Request)
            17 -> vm.advertUseCase.execute(o as ProductDetailAdvertUseCase.Request)
            18 -> vm.recommendedSuggestUseCase.execute(o as ProductsRecommendedSuggestGetUseCase.Request)
            // The discount is shown once per product: the pair carries the product result first.
            19 -> Observable.just(Pair(result(), o))
            20 -> {
                val request = (o as Optional<*>).unwrapOrNull() as VariantProgressLoader.Request?
                if (request == null) Observable.just(Optional.empty<Any>())
                else vm.productRelationUseCase.fetchProgress(request)
            }
            21 -> vm.recommendedUseCase.execute(o as ProductDetailRecommendedUseCase.Request)
            27 -> vm.sameDayAlternateUseCase.execute(Unit).map(ProductDetailMapper(28))
            else -> vm.productCouponsUseCase.execute(o as ProductCouponsUseCase.Request)
        }
        return source as ObservableSource<Any>
    }

    /** The plain one-value mappings of the streams. */
    fun map(o: Any): Any {
        val vm = viewModel
        return when (kind) {
            // a selection request for the product in view and the selected variant
            0 -> {
                val variant = vm.selectedProductSubject.value?.unwrapOrNull() as ProductDetailVariantModel?
                val product = (vm.productSubject.value as AddToCartUseCase.Result?)?.product
                if (product == null) Optional.empty<Any>()
                else ProductDetailSelectionRequest(productId = product.id, variantId = variant?.id).toOptional()
            }
            5 -> o
            // The content builds the detail screen model from the combined sections.
            6 -> o.toOptional()
            26 -> {
                val detail = (o as Optional<*>).unwrapOrNull() as ProductSalesDetail?
                if (detail == null) emptyList<Any>() else listOf(detail)
            }
            else -> {
                val product = (o as AddToCartUseCase.Result).product
                ProductCouponsUseCase.Request(
                    vm.localRepo.isReady(),
                    product.id,
                    product.categoryId,
                    product.productBranchId,
                    product.groupId
                )
            }
        }
    }

    override fun test(o: Any): Boolean {
        return when (kind) {
            28 -> viewModel.shouldShowLegalPermission(o as app.model6.ProductDetailProductViewModel)
            // A product coupon whose first product is the product in view (its link would open
            // this same page).
            9 -> (o as CouponModel).isProductBased() && o.productList?.firstOrNull()?.productId == result().product.id
            // Navigates on only when the fragment asked for a next step.
            else -> viewModel.pendingRefresh
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(o: Any) {
        when (kind) {
            2 -> viewModel.cacheSession?.productSalesDetail = o as ProductSalesDetail
            11 -> viewModel.applyItemMetadata("last visited", o as List<ProductViewModel>)
            16 -> viewModel.applyItemMetadata("suggested", o as List<ProductViewModel>)
            22 -> viewModel.applyItemMetadata("recommended", (o as ProductDetailRecommendedUseCase.Result).products)
            // the shown discount is reported once
            23 -> viewModel.emitThrottledClick()
            else -> viewModel.pendingRefresh = false
        }
    }
}
