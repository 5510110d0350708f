/*
 * Loads a product's details through csApi, rebuilds the feature and variant id lists, picks the
 * default variant, sends analytics and returns both as a Result. execute builds one Rx chain: the
 * request runs on the io scheduler, the processing on computation, and the private helpers run in
 * order: update the models, choose the variant, send the events. The helpers change the response
 * models in place, so the Result carries the rebuilt lists. Errors that isNoConnectionError flags
 * are retried with a counter local to each execute call, and apiHandler gets the loading signals
 * and any final error.
 */
package com.rallemex.rallemex.network.usecases.products

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.extension.getOrZero
import com.rallemex.corev2.extension.isTrue
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.isNoConnectionError
import com.seltavel.ani.Ani
import com.seltavel.codex.models.AdsModel
import com.seltavel.codex.models.ProductDetailFeatureModel
import com.seltavel.codex.models.ProductDetailModel
import com.seltavel.codex.models.ProductDetailVariantModel
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.UseCase
import com.rallemex.shared.managers.AnalyticsManager

class ProductDetailGetUseCase(private val csApi: CSApi,
                              private val apiHandler: ApiHandler,
                              private val analyticsManager: AnalyticsManager
) : UseCase<ProductDetailGetUseCase.Request, ProductDetailGetUseCase.Result>() {

    data class Request(val productLink: String,
                       val quantity: Int = 1,
                       val adsModel: AdsModel? = null,
                       val sourceType: Ani.SourceType = Ani.SourceType.None,
                       val optionId: Int? = null,
                       val branchId: Int? = null)

    data class Result(val selectedVariant: ProductDetailVariantModel?, val response: ProductDetailModel) {
        val product = response.product
    }

    /**
     * Example: a feature with item ids 1, 2 and 3 and a variant listing 2 and 9 leaves the variant
     * with only 2 and gives the feature kindIds of 1, 2 and 3. The features are only updated
     * inside the variant loop, so an empty variant list leaves every feature's kindIds and
     * isReload unchanged.
     */
    private fun updateVariantFeaturesForCurrentFeatures(features: List<ProductDetailFeatureModel>, variants: List<ProductDetailVariantModel>) {
        variants.forEach { variant ->
            val productIds = mutableListOf<Int>()
            features.forEach { feature ->
                val kindIds = mutableListOf<Int>()
                feature.list?.forEach { item ->
                    if (variant.featuresOfVariant?.contains(item.id).isTrue()) {
                        productIds.add(item.id)
                    }
                    kindIds.add(item.id)
                    // Each item takes its parent feature's reload flag, so items inside one
                    // feature always share the same value.
                    item.isReload = feature.reload
                }
                // This is reassigned on every variant pass, but each pass builds the same list
                // from the same items.
                feature.kindIds = kindIds
            }
            // Any id a variant lists that is missing from every feature is dropped here.
            variant.featuresOfVariant = productIds
        }
    }

    private fun getDefaultVariant(variants: List<ProductDetailVariantModel>): ProductDetailVariantModel? {
        // If no variant is marked default this returns null, and the Result then carries no
        // selected variant.
        return variants.find { it.isDefault.isTrue() }
    }

    private fun sendEvents(request: Request, response: ProductDetailModel, selectedVariant: ProductDetailVariantModel?) {
        // With no default variant, neither event is sent.
        if (selectedVariant == null) return

        // When ads data is present, the detail event also carries the source type and the ad's
        // entry model; otherwise only the code and value are sent.
        request.adsModel?.let { ads ->
            analyticsManager.sendProductDetailEvent(
                eventLabel = selectedVariant.code.orEmpty(),
                eventValue = 999,
                sourceType = request.sourceType,
                entryModels = listOf(ads.toEntryModel()),
                detailIds = ads.detailIds
            )
        } ?: run {
            analyticsManager.sendProductDetailEvent(selectedVariant.code.orEmpty(), 999)
        }

        analyticsManager.sendViewItemEvent(
            itemId = response.product.code,
            itemName = response.product.name,
            ecommerceCategoryName = response.product.ecommerceCategoryName,
            currency = selectedVariant.price?.currencyCode,
            valueEcommerce = selectedVariant.price?.total.getOrZero(),
            brand = response.product.run {
                // The brand is the first value of the technical detail named "marka", matched
                // without regard to case, or null if there is none.
                productTechnicalDetails?.find { it.detailName.equals("marka", ignoreCase = true) }?.detailValueList?.firstOrNull()
            }
        )
    }

    override fun execute(request: Request): Observable<Result> {
        // This counter is shared by every resubscription made within this one execute call, so the
        // retry limit holds across all attempts.
        var requestCount = 0
        return csApi.productMultipleProductDetailsGet(request.productLink, request.optionId, request.branchId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.computation())
            .map(apiResult())
            .map { response ->

                val features = response.features.orEmpty()
                val variants = response.variants.orEmpty()

                //rebuild each feature's kindIds and each variant's feature ids from the current feature models
                updateVariantFeaturesForCurrentFeatures(features, variants)

                val defaultVariant = getDefaultVariant(variants)

                sendEvents(request, response, defaultVariant)

                return@map Result(defaultVariant, response)
            }.retryWhen { errors ->
                errors.flatMap { throwable ->
                    if (throwable.isNoConnectionError()) {
                        requestCount++
                        if (requestCount < 5) {
                            // The first four no-connection failures (counts 1 to 4) wait two
                            // seconds and then resubscribe, which sends the request again.
                            return@flatMap Observable.timer(2000, TimeUnit.MILLISECONDS)
                        }
                        // On the fifth failure the count resets, so any later round starts again
                        // from zero.
                        val showPopupResult = runCatching {
                            requestCount = 0
                            apiHandler.getDebouncedRetry()
                        }
                        // If getDebouncedRetry throws, the original network error is passed on
                        // instead of the thrown one.
                        return@flatMap (if (showPopupResult.isFailure) Flowable.error(throwable) else showPopupResult.getOrThrow()).o()
                    }

                    // Errors that are not connection errors are never retried and go straight to
                    // the error handlers below.
                    return@flatMap Observable.error<Any>(throwable)
                }
            }
            .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
            .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnTerminate { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            .doOnError { apiHandler.handleError(it, requiredBack = true, customErrorMessageType = null, overrideKey = "") }
    }
}
