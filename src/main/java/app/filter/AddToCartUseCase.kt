/*
 * Loads a product's detail by link and turns it into a Result holding the default variant, as the
 * Observable that AbstractSubscriber builds for each Request. The call to csApi runs on the io
 * scheduler, and the response is mapped by ResponseMapper on the single scheduler. toResult then
 * rewrites the variants' feature ids in place, picks the variant flagged default and sends
 * analytics before wrapping both. Retryable failures are retried after a delay, apiHandler is told
 * when loading starts and finishes, and a final error goes to apiHandler.handleError.
 */
package app.filter

import api.ApiService
import app.apihandler.RetryUtils
import app.core.AbstractSubscriber
import app.model6.ProductDetail
import app.model6.ProductDetailFeature
import app.model6.ProductDetailProductViewModel
import app.model6.ProductDetailVariantModel

import com.rallemex.rallemex.network.model.AdsModel
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.shared.managers.AnalyticsManager
import com.seltavel.ani.Ani
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mapper.ResponseMapper

class AddToCartUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val analyticsManager: AnalyticsManager,
) : AbstractSubscriber<AddToCartUseCase.Request, AddToCartUseCase.Result>() {

    /**
     * Each call builds a fresh loadVariants chain, so its retry counter starts at zero.
     */
    override fun buildObservable(request: Request): Observable<Result> = loadVariants(request)

    /**
     * Only productLink is required; optionId and branchId go to the detail call, while adsModel
     * and sourceType only feed analytics.
     */
    data class Request(
        val productLink: String,
        val quantity: Int = 1,
        val adsModel: AdsModel? = null,
        val sourceType: Ani.SourceType = Ani.SourceType.None,
        val optionId: Int? = null,
        val branchId: Int? = null
    )

    data class Result(
        val selectedVariant: ProductDetailVariantModel?,
        val response: ProductDetail
    ) {
        // Set once when the Result is built, from the response passed in.
        val product: ProductDetailProductViewModel = response.product
    }

    /**
     * Mutates this detail's features and variants before selection, so the Result and analytics
     * see the filtered feature ids; missing lists are treated as empty.
     */
    fun ProductDetail.toResult(request: Request): Result {
        val fullObject = this
        val productDetailItem = fullObject
        val features = productDetailItem.features ?: emptyList()
        assignVariantIds(features, productDetailItem.variants ?: emptyList())

        // Null when variants is null or no variant has isDefault true; in that case no analytics
        // are sent.
        val variantSelected = productDetailItem.variants?.selectVariant()
        variantSelected.trackSelection(request, productDetailItem)
        return Result(variantSelected, productDetailItem)
    }

    private fun List<ProductDetailVariantModel>.selectVariant(): ProductDetailVariantModel? =
        firstOrNull { it.isDefault == true }

    private fun ProductDetailVariantModel?.trackSelection(
        request: Request,
        productDetailItem: ProductDetail,
    ) {
        this ?: return
        // With an adsModel the call also passes the source type, the ad summary and detailIds;
        // without one, only the price id and value are sent.
        request.adsModel?.let { adsModel ->
            analyticsManager.trackAddToCartWithAds(
                priceId = this.code.orEmpty(),
                value = 999,
                valueType = request.sourceType,
                items = listOf(adsModel.summary),
                imageUrlList = adsModel.detailIds
            )
        } ?: run {
            analyticsManager.trackAddToCartWithAds(
                priceId = this.code.orEmpty(),
                value = 999
            )
        }
        // Sent for every selected variant; a missing price gives value 0.0, and the brand is the
        // first value of the first technical detail whose name matches case-insensitively, or
        // null.
        analyticsManager.trackProductDetail(
            ecoProductId = productDetailItem.product.code,
            productName = productDetailItem.product.name,
            categoryName = productDetailItem.product.ecommerceCategoryName,
            currencyCodeAlias = this.price?.currencyCode,
            value = this.price?.total ?: 0.0,
            mBrand = productDetailItem.product.technicalDetails
                ?.firstOrNull { it.detailName.equals("marka", ignoreCase = true) }
                ?.detailValueList?.firstOrNull()
        )
    }

    /**
     * For each variant, keeps only those featuresOfVariant ids that occur among the features'
     * kinds, in feature order; e.g. kinds 1,2 and 5,6 with featuresOfVariant [2,5,9] give [2,5].
     */
    private fun assignVariantIds(
        features: List<ProductDetailFeature>,
        variantViewModels: List<ProductDetailVariantModel>,
    ) {
        variantViewModels.forEach { variant ->
            val validIds = mutableListOf<Int>()
            for (feature in  features) {
                // kindIds and each kind's reload are rebuilt with the same values on every variant
                // pass, and are left unset when there are no variants.
                val kinds = mutableListOf<Int>()
                for (kind in feature.list ?: emptyList()) {
                    if (variant.featuresOfVariant?.contains<Int?>(kind.featureId) == true) {
                        // An id found in kinds of two features is added once per matching kind.
                        validIds.add ( kind.featureId)
                    }
                    kinds.add( kind.featureId)
                    kind.reload = feature.reload
                }
                feature.kindIds = kinds
            }
            variant.featuresOfVariant = validIds
        }
    }

    /**
     * Loading start is signalled on subscribe; finish can fire several times per load: after a
     * result, on error and again when the stream terminates.
     */
    fun loadVariants(request: Request): Observable<Result> {
        // Captured by the retry lambda, so it counts errors across resubscriptions of this one
        // chain.
        var retryCount = 0
        return csApi.getProductDetail(
            productLink = request.productLink,
            optionId = request.optionId,
            branchId = request.branchId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.single())
            .map(ResponseMapper())
            .map{
                // Runs on the single scheduler, so the in-place variant rewrite and the analytics
                // calls happen there.
                it.toResult(request)
            }
            .retryWhen { errors: Observable<Throwable> ->
                errors.flatMap({ error ->
                    if (RetryUtils.isRetryableError(error)) {
                        // Pre-increment allows four retries 2 seconds apart: errors one to four
                        // give counts 1 to 4, and the fifth reaches 5 and falls through to the
                        // debounced retry.
                        if (++retryCount < 5) {
                            Observable.timer(
                                2000,
                                TimeUnit.MILLISECONDS
                            )
                        } else {
                            // The counter is reset before getDebouncedRetry runs, so the next
                            // error starts a new series of timed retries; if that call throws, the
                            // original error ends the stream.
                            runCatching {
                                // Start counting again for later errors
                                retryCount = 0
                                apiHandler.getDebouncedRetry()
                            }.getOrElse {
                                Flowable.error(error)
                            }.toObservable()
                        }
                    } else {
                        // Errors that RetryUtils does not accept end the stream at once.
                        Observable.error(error)
                    }
                }, Int.MAX_VALUE)
            }
            .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
            .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doFinally { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            // A product that can't be loaded leaves its page, as the other version of this load (ProductDetailGetUseCase) asks.
            .doOnError { error -> apiHandler.handleError(error, requiredBack = true) }
    }
}
