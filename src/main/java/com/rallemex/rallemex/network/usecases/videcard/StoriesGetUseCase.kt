/*
 * Fetches the story list for a page type and delivers it on the main thread while reporting
 * loading state to ApiHandler. fetchStories makes the call, applies singleRetryTransformer,
 * unwraps the response and hands errors to ApiHandler. StoriesLoadingTransformer then signals
 * started on subscribe and finished on each later signal.
 */
package com.rallemex.rallemex.network.usecases.videcard

import api.ApiService
import app.apihandler.RetryUtils.singleRetryTransformer
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model6.StoryModel

/**
 * Hikayeler listesini çeker.
 */
class StoriesGetUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Any, Any>() {

    data class Request(val pageType: Int)

    /**
     * Any parameter that is not a Request throws ClassCastException here.
     */
    override fun execute(parameter: Any): Observable<*> = fetchStories(parameter as Request)

    fun fetchStories(request: Request): Observable<List<StoryModel>> {
        /**
         * A null result or storyItems makes the !! operators throw NullPointerException, which
         * reaches the doOnError handler as an ordinary error.
         */
        return csApi.getStory(request.pageType)
            .compose(singleRetryTransformer(apiHandler))
            .subscribeOn(Schedulers.io())
            .map { it.result!! }
            .map { it.storyItems!! }
            .toObservable()
            .doOnError {
                // This runs before observeOn, so handleError is not moved onto the main thread.
                apiHandler.handleError(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(StoriesLoadingTransformer(apiHandler, LoadingState.Type.MAIN))
    }

    /**
     * Akış boyunca yükleme durumunu ApiHandler'a bildirir.
     */
    class StoriesLoadingTransformer(
        private val apiHandler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<List<StoryModel>, List<StoryModel>> {

        override fun apply(upstream: Observable<List<StoryModel>>): ObservableSource<List<StoryModel>> {
            // On success both onNext and onComplete fire, so finished is reported twice.
            return upstream
                .doOnSubscribe { apiHandler.emitLoadingStarted(type) }
                .doOnNext { apiHandler.emitLoadingFinished(type) }
                .doOnError { apiHandler.emitLoadingFinished(type) }
                .doOnComplete { apiHandler.emitLoadingFinished(type) }
        }
    }
}
