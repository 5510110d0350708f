/*
 * Loads the customer's reminder product and, when one exists, fills its product list with similar
 * items from SimilarLastVisitUseCase. buildObservable only delegates to fetchSimilarReminders. A
 * failed reminder call becomes an empty Optional, and the second request is made only when a
 * reminder is present. The work runs on the io scheduler, results arrive on the Android main
 * thread, and errors from the similar-items call still reach subscribers after being logged.
 */
package api.retry

import android.util.Log
import api.ApiService
import com.rallemex.rallemex.network.usecases.widget.SimilarLastVisitUseCase
import com.rallemex.rallemex.network.usecases.widget.WidgetRequest
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import app.model6.ReminderProductModel
import app.model6.ReminderProductResponseModel
import app.model6.ProductViewModel

class CustomerReminderProductUseCase(
    private val csApi: ApiService,
    private val similarLastVisitUseCase: SimilarLastVisitUseCase
) : AbstractSubscriber<CustomerReminderProductUseCase.Request, Optional<ReminderProductModel>>() {

    override fun buildObservable(r: Request): Observable<Optional<ReminderProductModel>> = fetchSimilarReminders(r)

    fun fetchSimilarReminders(
        request: Request
    ): Observable<Optional<ReminderProductModel>> = csApi.getReminderProducts()
        .map { it.result }
        .onErrorReturnItem(ReminderProductResponseModel(null))
        .map { it.toOptional() }
        .flatMap({ optional: Optional<ReminderProductModel> ->
            if (optional.isPresent) {
                // The request carries the reminder's single product code plus the value 8
                // unchanged. The resulting list goes into the reminder through
                // pairSimilarLastVisit.
                similarLastVisitUseCase.fetchSimilarLastVisits(
                    request = WidgetRequest.External(
                        codes = listOf(optional.get().getProductCodeValue()),
                        8
                    )
                ).map { response ->
                    optional.pairSimilarLastVisit(response)
                }
            } else {
                // With no reminder, the empty Optional is emitted as is and no similar-items
                // request is made.
                Observable.just(optional)
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError { error ->
            error.logFailure()
        }

    /**
     * An empty Optional stays empty. A present item is copied with products replaced by the
     * response, and its other fields are kept.
     */
    private fun Optional<ReminderProductModel>.pairSimilarLastVisit(
        response: List<ProductViewModel>
    ): Optional<ReminderProductModel> = map { item ->
        item.copy(products = response)
    }

    private fun ReminderProductResponseModel.toOptional(): Optional<ReminderProductModel> = Optional.ofNullable(getReminderValue())

    private fun Throwable.logFailure() {
        // Only logs at info level. doOnError does not consume the error.
        Log.i("CustomerReminderProductUseCase", "Error: ${message}")
    }

    /**
     * Carries no data; the single instance only fills the input type of AbstractSubscriber.
     */
    data object Request
}
