/*
 * Loads the loyalty info used to build the tabs, as an Observable with no request data.
 * buildObservable forwards to loadTabs. That method calls the API, passes the result through the
 * response handler with error display turned on, and unwraps the nullable value.
 */
package app.tablist

import api.ApiService
import app.apihandler.handleApiResponse
import app.apihandler.errorConfig
import app.core.AbstractSubscriber
import app.model6.LoyaltyInfoResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable

@Suppress("unused")
class TabsUseCase(
    csApi: ApiService,
    private val apiHandler: ApiHandler,
) : AbstractSubscriber<Unit, LoyaltyInfoResponse>() {
    private val api = csApi

    override fun buildObservable(request: Unit): Observable<LoyaltyInfoResponse> {
        return loadTabs(request)
    }

    /**
     * The Unit request is not used. No loading config is passed here, unlike the page loader, and
     * only the error config is set.
     */
    fun loadTabs(request: Unit): Observable<LoyaltyInfoResponse> {
        return api.getLoyaltyInfo()
            .handleApiResponse(
                apiHandler = apiHandler,
                errorConfig = errorConfig(
                    showError = true
                )
            ).map { it!! }
    }
}
