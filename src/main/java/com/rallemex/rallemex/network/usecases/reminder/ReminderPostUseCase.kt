/*
 * Posts a reminder through CSApi and returns the resulting ReminderModel as an Observable, adding
 * connection retries, threading, result mapping, error reporting and the main loading indicator.
 * On success it fires Trigger.ReminderListChanged on appBehaviour and logs analytics events for
 * the reminder and the page it was created from. The companion function is the success hook that
 * execute calls from doOnNext.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.Trigger
import com.rallemex.corev2.extension.getOrZero
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.ReminderModel
import com.seltavel.codex.models.ReminderPostModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.rallemex.shared.managers.AnalyticsManager
import unnamed.UseCase

class ReminderPostUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
    private val appBehaviour: AppBehaviour,
    private val analyticsManager: AnalyticsManager
) : UseCase<ReminderPostUseCase.Request, ReminderModel>() {

    /**
     * Input to execute: the body sent to the API, and the page where the post started, which is
     * used only for analytics.
     */
    data class Request(
        val reminderPostModel: ReminderPostModel,
        val pageType: PageType
    )

    /**
     * naming is the page name passed to logReminderPost.
     */
    enum class PageType(val naming: String) {
        THANKS("tesekkurler"),
        ORDER_DETAIL("siparisDetay"),
        REVIEWS("degerlendirme"),
        ORDERS("siparisListeleme"),
        PAST_ORDERS("gecmisSiparislerim"),
        REMINDERS("hatirlatmalarim"),
        MODAL("modal")
    }

    /**
     * Order matters here. The retry transformer sits directly on the API call, so only that call
     * is resubscribed. observeOn makes the success hook run on the main thread. The error
     * transformer comes after the hook, so failures thrown there are reported too. The loader
     * transformer is outermost, so it covers the whole chain. Each call builds a new retry
     * transformer, so its counter starts at zero.
     */
    override fun execute(request: Request): Observable<ReminderModel> {
        return csApi.reminderPost(request.reminderPostModel)
            .compose(ObservableRetryTransformer(autoRetryEnable = true, apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { handleReminderPosted(this, request, it) }
            .compose(ObservableErrorTransformer(apiHandler, requiredBack = false))
            .compose(ObservableLoaderTransformer(apiHandler, type = LoadingState.Type.MAIN))
    }

    private fun sendAnalyticsEvent(request: Request) {
        analyticsManager.logActiveReminderService("has_active_reminder_service")
        analyticsManager.logReminderPost(
            request.reminderPostModel.day.getOrZero(),
            request.reminderPostModel.month.getOrZero(),
            request.reminderPostModel.reminderType,
            request.pageType.naming
        )
    }

    companion object {
        /**
         * Signals the reminder-list change first, then logs the analytics events.
         */
        fun handleReminderPosted(useCase: ReminderPostUseCase, request: Request, reminder: Any?) {
            useCase.appBehaviour.trigger.accept(Trigger.ReminderListChanged)
            useCase.sendAnalyticsEvent(request)
        }
    }
}
