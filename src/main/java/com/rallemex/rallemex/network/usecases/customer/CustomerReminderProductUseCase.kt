/*
 * Loads the customer's reminder product and, when there is one, attaches data from
 * SimilarLastVisitUseCase before emitting it inside an Optional. An empty Optional means either
 * that there is no reminder or that the reminder request failed, because that failure becomes a
 * response with a null reminder. Later errors are only logged and still reach the subscriber.
 */
package com.rallemex.rallemex.network.usecases.customer

import android.util.Log
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.usecases.widget.SimilarLastVisitUseCase
import com.rallemex.rallemex.network.usecases.widget.Types
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.ReminderProductModel
import com.seltavel.codex.models.ReminderProductResponseModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import usecase.BaseUseCase

class CustomerReminderProductUseCase(private val csApi: CSApi, private val similarLastVisitUseCase: SimilarLastVisitUseCase) : BaseUseCase<CustomerReminderProductUseCase.Request, Optional<ReminderProductModel>>() {

    /**
     * Request carries no data and only fills BaseUseCase's request type parameter.
     */
    data object Request

    /**
     * onErrorReturnItem absorbs only errors from reminderProducts and apiResult, since it sits
     * before the similar-items lookup.
     */
    override fun execute(request: Request): Observable<Optional<ReminderProductModel>> =
        csApi.reminderProducts()
            .map(apiResult())
            .onErrorReturnItem(ReminderProductResponseModel(null))
            .map { Optional.ofNullable(it.reminder) }
            .concatMap { opt ->
                // A found reminder is enriched with products similar to it.
                if (opt.isPresent) {
                    // The lookup is keyed by the reminder's product code, and it emits a copy of
                    // the reminder with similarLastVisit set; concatMap keeps the emissions in
                    // order.
                    similarLastVisitUseCase.execute(SimilarLastVisitUseCase.Request(Types.DEFAULT, 8, listOf(opt.get().productCode))).map { similarLastVisit ->
                        Optional.ofNullable(opt.get().copy(similarLastVisit = similarLastVisit))
                    }
                } else {
                    // Without a reminder, the empty Optional passes through and no lookup is made.
                    Observable.just(opt)
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // This only logs the error, which still propagates downstream.
                Log.i("CustomerReminderProductUseCase", "Error: ${it.message}")
            }
}
