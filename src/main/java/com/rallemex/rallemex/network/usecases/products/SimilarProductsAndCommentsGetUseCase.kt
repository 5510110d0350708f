/*
 * Fetches recommended products for a variant and the reviews of a product at the same time, and
 * delivers both together as one pair. execute builds the two source streams and zips them. It then
 * moves the work off the main thread and delivers the result on it, sends errors to the shared
 * ApiHandler and drives its MAIN loading state around the whole call.
 */
package com.rallemex.rallemex.network.usecases.products

import app.core.AbstractSubscriber
import app.model6.ProductViewModel
import app.model6.ReviewResponseModel
import com.rallemex.rallemex.network.model.ReviewPageType
import com.rallemex.rallemex.network.model.ReviewsModel
import com.rallemex.rallemex.network.usecases.review.ReviewsGetUseCase
import com.rallemex.rallemex.network.usecases.widget.RecommendProductsUseCase
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class SimilarProductsAndCommentsGetUseCase(
    private val recommendProductsUseCase: RecommendProductsUseCase,
    private val reviewsGetUseCase: ReviewsGetUseCase,
    var apiHandler: ApiHandler
) : AbstractSubscriber<SimilarProductsAndCommentsGetUseCase.SimilarRequest, Pair<List<ProductViewModel>, List<ReviewsModel>>>() {

    override fun execute(
        request: SimilarRequest
    ): Observable<Pair<List<ProductViewModel>, List<ReviewsModel>>> {
        // zip pairs the Nth emission of each source, so nothing is emitted until both have
        // emitted; if either source errors, the combined stream errors and the other source is
        // disposed.
        return Observable.zip(
            requestProducts(request),
            requestReviews(request),
            invokeBiFunction { products, comments -> Pair(products, comments) }
        ).subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError(apiHandler::handleError)
            .compose(setLoading(LoadingState.Type.MAIN))
    }

    private fun requestProducts(
        request: SimilarRequest
    ): Observable<List<ProductViewModel>> {
        // Only variantCode and limit drive the recommendations; productId is used solely for the
        // reviews request.
        val variantRequest = RecommendProductsUseCase.VariantRequest(request.variantCode, request.limit)
        return recommendProductsUseCase
            .fetchRecommendations(variantRequest)
    }

    private fun requestReviews(
        request: SimilarRequest
    ): Observable<List<ReviewsModel>> {
        val reviewRequest =
            ReviewsGetUseCase.Request(request.productId, ReviewPageType.SIMILAR_PRODUCT_SHEET)
        // The raw review response is reduced to its review list here, so the zip combiner receives
        // lists on both sides.
        return reviewsGetUseCase
            .execute(reviewRequest)
            .map(invokeForList(::extractProducts))
    }

    // Shows the loading state on subscribe and hides it once the stream emits, fails or ends.
    private fun setLoading(
        type: LoadingState.Type
    ): ObservableTransformer<Pair<List<ProductViewModel>, List<ReviewsModel>>, Pair<List<ProductViewModel>, List<ReviewsModel>>> {
        // The current apiHandler is captured once, so a later reassignment of the var does not
        // change which handler this transformer reports to.
        val handler = apiHandler
        return ObservableTransformer { observable ->
            observable
                .doOnSubscribe(Consumer<Disposable> { handler.emitLoadingStarted(type) })
                .doOnNext(Consumer<Any> { handler.emitLoadingFinished(type) })
                .doOnError(Consumer<Throwable> { handler.emitLoadingFinished(type) })
                .doFinally(Action { handler.emitLoadingFinished(type) })
        }
    }

    /**
     * Inputs for one combined fetch; limit falls back to 6 when the caller omits it.
     */
    class SimilarRequest(
        val productId: Int,
        val variantCode: String,
        val limit: Int = 6
    )

    companion object {
        /** The reviews of a review response (the similar-products sheet's comments). */
        fun extractProducts(response: ReviewResponseModel): List<ReviewsModel> = response.reviews

        /**
         * Adapts a Kotlin lambda to RxJava's BiFunction so it can be passed to Observable.zip.
         */
        fun invokeBiFunction(
            lambda: (List<ProductViewModel>, List<ReviewsModel>) -> Pair<List<ProductViewModel>, List<ReviewsModel>>
        ): BiFunction<List<ProductViewModel>, List<ReviewsModel>, Pair<List<ProductViewModel>, List<ReviewsModel>>> =
            BiFunction { t1: List<ProductViewModel>, t2: List<ReviewsModel> -> lambda.invoke(t1, t2) }

        /**
         * Adapts a Kotlin lambda to RxJava's Function so it can be passed to map.
         */
        fun invokeForList(
            lambda: (ReviewResponseModel) -> List<ReviewsModel>
        ): Function<ReviewResponseModel, List<ReviewsModel>> =
            Function { t: ReviewResponseModel -> lambda.invoke(t) }
    }
}
