package app.network.fetch

import api.ApiService
import app.core.AbstractSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import mapper.ResponseMapper
import segment.SaleResponse
import segment.SegmentModel

/**
 * Loads the signed-in customer's Segment traits for identify. A guest, or an answer without
 * them, gives an empty Optional, so the caller can still send its event.
 */
class PaymentLoader(
    private val csApi: ApiService
) : AbstractSubscriber<PaymentLoader.IdentifyUseCaseParam, Optional<SegmentModel>>() {

    /** The request takes no arguments: the customer is the one the session's token names. */
    object IdentifyUseCaseParam

    override fun execute(request: IdentifyUseCaseParam): Observable<out Optional<SegmentModel>> {
        return csApi.getSegmentIdentify()
            .map(ResponseMapper<SaleResponse>())
            .map { Optional.ofNullable(it.segment) }
            .onErrorReturnItem(Optional.empty())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
