/*
 * Loads one page of reminder orders and reports loading state to an ApiHandler. fetchPage requests
 * the page, delivers on the main thread and replaces any failure with an empty page. It then wraps
 * the stream in PageLoadingTransformer, whose loading type is chosen from the page number. Loading
 * start is signalled on subscription and loading finish on each page and at termination.
 */
package api.retry

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.model6.ReminderOrdersModel

class ReminderPageUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : AbstractSubscriber<Int, ReminderOrdersModel>() {

    override fun buildObservable(page: Int): Observable<ReminderOrdersModel> = fetchPage(page)

    /**
     * Any failure, including a null data, becomes an empty page with the requested page
     * number and 10. Subscribers therefore never receive an error, and the loading transformer's
     * error hook is never reached.
     */
    fun fetchPage(page: Int): Observable<ReminderOrdersModel> = csApi.getReminderOrderItems(
        pageNumber = page
    ).map { response ->
        response.data!!
    }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorReturnItem(
            ReminderOrdersModel(true, emptyList(), page, 10)
        )
        .compose(
            PageLoadingTransformer(
                handler = apiHandler,
                type = if (page == 1) {
                    // Only page 1 uses MAIN. For example, fetchPage(1) shows MAIN loading, while
                    // fetchPage(2), or any other value including 0, uses LIST.
                    LoadingState.Type.MAIN
                } else {
                    LoadingState.Type.LIST
                }
            )
        )

    /**
     * Errors are replaced upstream, so in practice only the doOnNext and doFinally hooks fire. A
     * normal page therefore emits loading finished twice.
     */
    private class PageLoadingTransformer(
        private val handler: ApiHandler,
        private val type: LoadingState.Type
    ) : ObservableTransformer<ReminderOrdersModel, ReminderOrdersModel> {

        override fun apply(upstream: Observable<ReminderOrdersModel>): ObservableSource<ReminderOrdersModel> = upstream
            .doOnSubscribe(
                PageFunctionConsumer {
                    // Fires on subscription, before the request starts.
                    handler.emitLoadingStarted(type)
                }
            )
            .doOnNext(
                PageFunctionConsumer {
                    handler.emitLoadingFinished(type)
                }
            )
            .doOnError(
                PageFunctionConsumer {
                    handler.emitLoadingFinished(type)
                }
            )
            .doFinally {
                // Also runs on dispose, so a cancelled page load still ends its loading state.
                handler.emitLoadingFinished(type)
            }
    }
}
