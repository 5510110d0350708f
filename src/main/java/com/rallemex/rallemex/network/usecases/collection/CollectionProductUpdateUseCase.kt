/*
 * Toggles whether a product belongs to a collection. The request's CollectionState is first
 * emitted with isLoading set. The API is then called with an ADD or DELETE operation chosen from
 * the current flag. The same state object is emitted again, with the flag flipped on success and
 * isLoading cleared either way. Work runs on the io scheduler and results arrive on the main
 * thread.
 */
package com.rallemex.rallemex.network.usecases.collection

import api.ApiService
import api.CollectionStateEvents
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.model.CollectionRequestProductOperation
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.mapper.singleTransformerAlert
import com.rallemex.rallemex.network.model.BaseResult
import result.OperationResult
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import mapper.ResponseMapper
import app.model6.CollectionState
import app.core.AbstractSubscriber

class CollectionProductUpdateUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour
) : AbstractSubscriber<Any, Any>() {

    /**
     * The operation is the opposite of the current membership flag: true gives DELETE and false
     * gives ADD. The enum's ordinal, not its name, is put into the request, so reordering Type
     * changes what updateCollectionProduct is sent.
     */
    fun toOperation(request: Request): CollectionRequestProductOperation {
        val collectionState = request.collectionState
        val type = if (collectionState.collection.isProductExistInCollection) {
            CollectionRequestProductOperation.Type.DELETE
        } else {
            CollectionRequestProductOperation.Type.ADD
        }
        return CollectionRequestProductOperation(
            collectionState.collection.guid,
            type.ordinal,
            request.productId
        )
    }

    /**
     * Casts params to Request, so any other argument throws ClassCastException here.
     */
    override fun buildObservable(params: Any): Observable<out Any> {
        return execute(params as Request)
    }

    /**
     * Observable.create runs performUpdate once per subscriber, so each subscription makes its own
     * API call and mutates the same CollectionState.
     */
    fun execute(request: Request): Observable<CollectionState> {
        return Observable.create<CollectionState> { emitter ->
            performUpdate(request, this, emitter)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    @Suppress("CheckResult")
    private fun performUpdate(
        request: Request,
        useCase: CollectionProductUpdateUseCase,
        emitter: ObservableEmitter<CollectionState>
    ) {
        // The flag is set and the state emitted before the call so observers can show progress.
        // The same object is emitted again later, so observers holding it see it change in place.
        request.collectionState.isLoading = true
        emitter.onNext(request.collectionState)
        val apiCall = csApi.updateCollectionProduct(useCase.toOperation(request))
            .doOnError(useCase.apiHandler::handleError)
            .map(ResponseMapper<OperationResult>(4))
        // Passes the response through the ApiHandler's response handling: a success message is shown
        // This blocks the io thread until the response arrives. Errors become a state through
        // onErrorReturn, so the emitter gets a final state and onComplete rather than onError.
        val update = apiCall.compose(singleTransformerAlert<OperationResult>(useCase.apiHandler, isShowWhenSuccess = true))
            .flatMap { response: BaseResult -> toSingleState(useCase, request, response) }
            .onErrorReturn { clearPendingState(request, it) }
            .blockingGet()
        // Reached on both success and failure, because errors were already turned into a state
        // above.
        emitter.onNext(update)
        emitter.onComplete()
    }

    /**
     * Only a successful result flips the membership flag and publishes CollectionChanged for the
     * collection's guid. A failed result leaves the flag alone, but isLoading is cleared in both
     * cases. Example: flag false with success true ends with flag true and isLoading false.
     */
    private fun applyToggle(request: Request, response: BaseResult): CollectionState {
        if (response.success) {
            val likeInfo = request.collectionState.collection
            likeInfo.isProductExistInCollection = !likeInfo.isProductExistInCollection
            appBehaviour.collectionAndFavoriteState.accept(
                CollectionStateEvents.CollectionChanged(
                    request.collectionState.collection.guid,
                    false
                )
            )
        }
        request.collectionState.isLoading = false
        return request.collectionState
    }

    /**
     * collectionState is mutated in place by the use case rather than copied.
     */
    data class Request(val collectionState: CollectionState, val productId: Int)

    companion object {
        /**
         * Wraps applyToggle in a Single so it can be used inside the flatMap chain.
         */
        private fun toSingleState(
            useCase: CollectionProductUpdateUseCase,
            request: Request,
            it: BaseResult
        ): Single<CollectionState> {
            return Single.just(useCase.applyToggle(request, it))
        }

        /**
         * The throwable is ignored, since doOnError has already passed upstream errors to the
         * ApiHandler. Only the loading flag is reset and the membership flag stays unchanged.
         */
        private fun clearPendingState(request: Request, it: Throwable): CollectionState {
            request.collectionState.isLoading = false
            return request.collectionState
        }
    }
}
