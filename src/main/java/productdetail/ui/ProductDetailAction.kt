package productdetail.ui

import com.rallemex.rallemex.network.model.CouponModel
import com.rallemex.rallemex.network.usecases.products.ProductCouponsUseCase
import com.rallemex.rallemex.network.usecases.products.ProductShareWinLinkGetUseCase
import com.rallemex.rallemex.productdetail.ProductDetailViewModel
import app.model6.OrderInfo
import app.model6.ProductDetailVariantModel
import app.filter.AddToCartUseCase
import coupon.segment.CouponSegmentUseCase
import app.ui3.intOrZero
import java.util.Optional

/**
 * kind picks the step, and p1 must have the type that step casts to, or a ClassCastException is
 * thrown.
 */
class ProductDetailAction(val owner: ProductDetailViewModel, val kind: Int) : Function1<Any, Any>,
    io.reactivex.functions.Function<Any, io.reactivex.ObservableSource<Any>>, io.reactivex.functions.Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(p1: Any): io.reactivex.ObservableSource<Any> = invoke(p1) as io.reactivex.ObservableSource<Any>

    override fun accept(p1: Any) {
        invoke(p1)
    }

    override fun invoke(p1: Any): Any {
        return when(kind) {
            0 -> owner.productCouponsUseCase.fetchCoupons(p1 as ProductCouponsUseCase.Request)
            // Clears link0 on the first product of each coupon kept by the kind-9 mapper, so the
            // list is changed in place.
            1 -> {
                (p1 as List<CouponModel>).asSequence().filter(ProductDetailStateMapper(owner, 9)).forEach {
                    it.products?.firstOrNull()?.link0 = null
                }
            }
            // An empty list sends no request and yields Unit.
            2 -> if((p1 as List<Int>).isNotEmpty()) owner.submit(owner.couponSegmentUseCase.execute(CouponSegmentUseCase.ListRequest.ProductDetailRequest(product = p1), ProductDetailCallback(owner, 2))) else {    }
            // When cacheSession is null the order info is dropped.
            3 -> (p1 as OrderInfo).let { owner.cacheSession?.orderInfo = it }
            else -> {
                (p1 as Optional<ProductDetailVariantModel>).also {
                    // productSubject must already hold a Result2, or this cast fails.
                    val r = (owner.productSubject.value as AddToCartUseCase.Result2).response
                    with(owner) {
                        analyticsManager.trackShareWinClick(r.category?.category0.orEmpty(), r.category?.category1.orEmpty()
                            , r.category?.category2, r.product.code, "product detail")

                        // get() throws NoSuchElementException on an empty Optional, so tracking
                        // and the request both need a selected variant.
                        analyticsManager.trackShareWinVariant(it.get().variantCodeText.orEmpty(), r.seller?.tradeName.orEmpty(), r.product.marketingCategory)
                    }
                }.get().let { ProductShareWinLinkGetUseCase.Request(url = it.link0.orEmpty(), productId = intOrZero(it.id)) }
            }
        }
    }
}
