/*
 * Adds one product to a collection through the API and returns the outcome as an OperationResult.
 * The request runs on the io scheduler under retryTransformer, and its data is mapped through
 * catchError. A successful result publishes a CollectionChanged event on appBehaviour's
 * collectionAndFavoriteState. Errors go to apiHandler.handleError, and a MAIN loading state
 * brackets the whole call.
 */
package com.rallemex.rallemex.network.usecases.collection

import api.ApiService
import api.CollectionStateEvents
import app.apihandler.retryTransformer
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.CollectionRequestProductOperation
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import com.rallemex.rallemex.network.mapper.catchError
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import result.OperationResult

class CollectionAddProductUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour,
) : AbstractSubscriber<CollectionAddProductUseCase.Request, OperationResult>() {

    /**
     * Identifies the target collection by its guid and the product by its numeric id.
     */
    data class Request(
        val collectionGuid: String,
        val productId: Int,
    )

    override fun execute(request: Request): Observable<OperationResult> {
        /**
         * The operation type is sent as the ADD constant's ordinal, so reordering the constants of
         * CollectionRequestProductOperation.Type changes the value sent to the server.
         */
        return csApi.updateCollectionProduct(
            CollectionRequestProductOperation(
                request.collectionGuid,
                CollectionRequestProductOperation.Type.ADD.ordinal,
                request.productId
            )
        ).toObservable()
            .compose(retryTransformer(apiHandler)).subscribeOn(Schedulers.io()).map {
                // Unwraps the payload from the response before catchError turns it into an
                // OperationResult.
                it.data
            }
            .map { it.catchError() }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { response ->
                if (response.success) {
                    // Runs on the main thread because of the preceding observeOn, and only when
                    // success is true, so failed results publish no event.
                    appBehaviour.collectionAndFavoriteState.accept(
                        CollectionStateEvents.CollectionChanged(
                            request.collectionGuid,
                            false
                        )
                    )
                }
            }
            .doOnError(apiHandler::handleError)
            // Shows the main loading indicator until the first result, an error or disposal.
            .compose(ObservableTransformer<OperationResult, OperationResult> { observable ->
                observable
                    .doOnSubscribe { apiHandler.emitLoadingStarted(LoadingState.Type.MAIN) }
                    .doOnNext { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnError { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
                    .doOnDispose { apiHandler.emitLoadingFinished(LoadingState.Type.MAIN) }
            })
    }
}
