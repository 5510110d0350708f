/*
 * Feeds two keywords into SearchViewModel's keywordSubject over a proxy of CSApi that serves only
 * getSearchSuggestions. The proxy records each keyword it is asked for, fails with an IOException
 * for cake and returns an empty suggestion model for anything else. The test checks that the
 * failure on the first keyword does not stop the stream. The second keyword must still produce
 * results, and for an empty model that result is the single SearchEmptyModel item.
 */
package com.rallemex.rallemex.ui.search

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import api.ApiService
import app.local.LocalRepoImp
import app.model6.SearchItem
import app.model6.SearchSuggestSearchViewModel
import app.model6.SearchSuggestViewModel
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.SeoToDeepLinkUseCase
import com.rallemex.rallemex.network.usecases.search.SearchSuggestGetUseCase
import com.rallemex.shared.managers.AnalyticsManager
import com.squareup.moshi.Moshi
import datasource.DataSource
import io.reactivex.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The search screen's typed keywords fetch their suggestions. */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

    @Test
    fun aKeywordTypedAfterAFailedSearchStillGetsItsResults() {
        val asked = mutableListOf<String>()
        val api = Proxy.newProxyInstance(CSApi::class.java.classLoader, arrayOf(CSApi::class.java)) { _, method, args ->
            if (method.name != "getSearchSuggestions") throw UnsupportedOperationException(method.name)
            // The proxy may be called off the main thread, so every write and read of asked is
            // synchronized on the list.
            synchronized(asked) { asked += args[0] as String }
            // Observable.error makes the cake request fail the way a network error would.
            if (args[0] == "cake") Observable.error<Any>(IOException("offline"))
            else Observable.just(ApiResponse(SearchSuggestViewModel(SearchSuggestSearchViewModel("", emptyList(), emptyList()))))
        } as ApiService
        val appBehaviour = AppBehaviour(LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build()))
        // The view model gets its own LocalRepoImp, separate from the one inside appBehaviour.
        val viewModel = SearchViewModel(
            LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build()),
            SearchSuggestGetUseCase(api, ApiHandler()),
            DataSource(api, ApiHandler(), appBehaviour),
            appBehaviour,
            SeoToDeepLinkUseCase(api, ApiHandler()),
            AnalyticsManager(emptyMap()),
            SavedStateHandle()
        )
        viewModel.results.observeForever { }
        fun idleUntil(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }

        viewModel.keywordSubject.accept("cake")
        idleUntil { synchronized(asked) { "cake" in asked } }
        // Once cake has been asked for, the pause and the idle let its error reach the view model
        // before rose is sent, so rose really follows a failed search.
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        viewModel.keywordSubject.accept("rose")
        idleUntil { viewModel.results.value != null }

        // An empty suggestion model is expected to render as exactly one item, the empty-state
        // model.
        assertEquals(listOf<SearchItem>(SearchItem.SearchEmptyModel), viewModel.results.value)
    }
}
