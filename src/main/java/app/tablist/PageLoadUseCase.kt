/*
 * Fetches one page of loyalty transactions as an Observable. A Request value carries the tab,
 * sub-tab and page number. buildObservable, the base subscriber's entry point, forwards to
 * loadPage. That method calls the API, passes the result through the shared response handler with
 * a loader chosen by page, and unwraps the nullable result.
 */
package app.tablist

import api.ApiService
import app.apihandler.handleApiResponse
import app.apihandler.loadingConfig
import app.core.AbstractSubscriber
import app.model6.LoyaltyTransactionsResponse
import app.ui3.positiveOrNull
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import io.reactivex.Observable

@Suppress("unused")
class PageLoadUseCase(
    csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<PageLoadUseCase.Request, LoyaltyTransactionsResponse>() {
    private val api = csApi

    data class Request(
        val tabType: Int,
        val subTabType: Int,
        val page: Int,
    )

    override fun buildObservable(request: Request): Observable<LoyaltyTransactionsResponse> {
        return loadPage(request)
    }

    /**
     * The sub-tab goes through positiveOrNull before reaching the API call. The first page shows
     * the MAIN loader and later pages show LIST, so page 3 gets LIST.
     */
    fun loadPage(request: Request): Observable<LoyaltyTransactionsResponse> {
        return api.getLoyaltyTransactions(
            listType = request.tabType,
            transactionType = request.subTabType.positiveOrNull(),
            page = request.page
        ).handleApiResponse(
            apiHandler = apiHandler,
            loadingConfig = loadingConfig(
                loaderType = if (request.page == 1) LoadingState.Type.MAIN else LoadingState.Type.LIST
            )
        ).map { it!! }
    }
}
