package app.payment.cardinfo

import api.ApiService
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import app.model6.ReceiverAddressModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import usecase.UseCase

/**
 * Loads the customer's saved receiver addresses (the receiver info the address form starts from),
 * the same call as ReceiverAddressUseCase.
 */
class CardInfoUseCase(
    private val csApi: ApiService,
    private val apiHandler: ApiHandler
) : UseCase<CardInfoUseCase.Request, ReceiverAddressModel>() {

    override fun execute(request: Request): Observable<ReceiverAddressModel> =
        csApi.receiverAddressGet()
            .compose(observableRetry(apiHandler = apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableError(apiHandler = apiHandler))
            .compose(observableLoader(apiHandler = apiHandler, type = LoadingState.Type.MAIN))

    /** type is not sent; the call takes no parameters. */
    data class Request(val type: Int)
}
