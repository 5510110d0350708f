/*
 * Builds keyword suggestions from the locally cached list of recent product IDs. If that list is
 * non-empty, the API is asked for suggestions for its first ID; otherwise an empty list is
 * emitted. Errors reach apiHandler and then subscribers, and all results are delivered on the
 * Android main thread.
 */
package com.rallemex.rallemex.network.usecases.home

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableRetry
import com.seltavel.codex.models.SearchSuggestItem
import com.seltavel.codex.models.SearchSuggestModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import unnamed.jw5
import unnamed.mw5
import unnamed.p42
import unnamed.vna

class HomeSearchKeywordUseCase(
    private val localRepo: mw5,
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
) : p42<vna, Observable<List<SearchSuggestItem>>>() {

    @Suppress("UNCHECKED_CAST")
    override fun execute(request: vna): Observable<List<SearchSuggestItem>> {
        return Observable.create<List<Int>> { emitter ->
            var lastCachedProducts: List<Int>? = listOf()
            try {
                lastCachedProducts = localRepo.b().c(List::class.java)
                    .fromJson(localRepo.c().getString(jw5.CS_RECENT_PRODUCTS.c(), "") ?: "") as List<Int>?
            } catch (t: Throwable) {
                // an unreadable cache falls back to an empty list
            }
            emitter.onNext(lastCachedProducts ?: listOf())
            emitter.onComplete()
        }.concatMap {
            if (it.isEmpty()) {
                // With no cached products the network call is skipped and a single empty list is
                // emitted.
                Observable.just(listOf())
            } else {
                // Only the first ID is queried, so for [42, 7] suggestions come for 42.
                val mostRecentProductId = it.first()
                csApi.homeSuggestKeywordGet(mostRecentProductId).compose(observableRetry(apiHandler))
                    .subscribeOn(Schedulers.io())
                    .map(apiResult())
                    .map { searchSuggestModel: SearchSuggestModel ->
                        return@map searchSuggestModel.searchSuggestionItems ?: listOf()
                    }
            }
        }.doOnError {
            // This is only a side effect, so the error still reaches the subscriber.
            apiHandler.handleError(it)
        }.observeOn(AndroidSchedulers.mainThread())
    }
}
