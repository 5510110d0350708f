package productdetail.ui

import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.usecases.products.ProductCouponsUseCase
import com.rallemex.rallemex.network.usecases.products.ProductShareWinLinkGetUseCase
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import app.model6.ProductSalesDetail
import app.model6.ProductDetailVariantModel
import app.filter.AddToCartUseCase
import coupon.segment.CouponSegmentUseCase
import app.ui3.intOrZero
import java.util.Optional

/**
 * kind picks the step, and value must have the type that step casts to, or a ClassCastException is
 * thrown.
 */
class ProductDetailAction(val owner: ProductDetailViewModel, val kind: Int) : Function1<Any, Any>,
    io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>, io.reactivex.functions.Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(value: Any): io.reactivex.ObservableSource<Any> = invoke(value) as io.reactivex.ObservableSource<Any>

    override fun accept(value: Any) {
        invoke(value)
    }

    override fun invoke(value: Any): Any {
        return when(kind) {
            0 -> owner.productCouponsUseCase.execute(value as ProductCouponsUseCase.Request)
            // Clears the link on the first product of each coupon kept by the kind-9 test, so the
            // list is changed in place.
            1 -> {
                (value as List<CouponModel>).asSequence().filter(ViewModelMappers(owner, 9)::test).forEach {
                    it.productList?.firstOrNull()?.link = null
                }
            }
            // An empty list sends no request and yields Unit.
            2 -> if((value as List<CouponModel>).isNotEmpty()) owner.addDisposable(owner.couponSegmentUseCase.execute(CouponSegmentUseCase.ListRequest.ProductDetail(coupons = value), ProductDetailCallback(owner, 2))) else {    }
            // When cacheSession is null the sales detail is dropped.
            3 -> (value as ProductSalesDetail).let { owner.cacheSession?.productSalesDetail = it }
            else -> {
                (value as Optional<ProductDetailVariantModel>).also {
                    // productSubject must already hold a Result, or this cast fails.
                    val response = (owner.productSubject.value as AddToCartUseCase.Result).response
                    with(owner) {
                        analyticsManager.trackShareWinClick(response.segmentProductViewModel?.category0.orEmpty(), response.segmentProductViewModel?.category1.orEmpty()
                            , response.segmentProductViewModel?.category2, response.product.code, "product detail")

                        // get() throws NoSuchElementException on an empty Optional, so tracking
                        // and the request both need a selected variant.
                        analyticsManager.trackShareWinVariant(it.get().code.orEmpty(), response.marketplace?.title.orEmpty(), response.product.marketingCategory)
                    }
                }.get().let { ProductShareWinLinkGetUseCase.Request(webLink = it.link.orEmpty(), productId = intOrZero(it.id)) }
            }
        }
    }
}
