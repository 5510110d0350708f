/*
 * Fetches question info for one product from CSApi and emits it as a Result. Connection failures
 * are retried, and a main loader is shown while the call runs. execute builds the chain in this
 * order: the API call with retry, the apiResult mapping, subscription on the IO scheduler with
 * delivery on the main thread, and then the loader hooks around the whole chain.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.rallemex.network.CSApi
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.seltavel.codex.models.SellerQuestionClickableModel
import com.seltavel.codex.models.SellerQuestionSettingsModel
import com.seltavel.codex.models.SellerQuestionsBranchModel
import com.seltavel.codex.models.SellerQuestionsFilterTypes
import com.seltavel.codex.models.SellerQuestionsProductModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import unnamed.UseCase

class AskQuestionInfoUseCase(private val csApi: CSApi, private val apiHandler: ApiHandler): UseCase<AskQuestionInfoUseCase.Request, AskQuestionInfoUseCase.Result>()
{
    data class Request(val productId : Int)
    data class Result(val branch: SellerQuestionsBranchModel,
                      val product: SellerQuestionsProductModel,
                      val settings: SellerQuestionSettingsModel,
                      val categoryFilterTypes: List<SellerQuestionsFilterTypes>,
                      val askQuestionShowNameOptionText: SellerQuestionClickableModel,
                      val askQuestionCriteriaText: SellerQuestionClickableModel)

    /**
     * The loader transformer is applied last so that it wraps the retries. The loader therefore
     * stays up through automatic retry delays, and its error hook runs only once retrying gives
     * up.
     */
    override fun execute(request: Request): Observable<Result> {
        /**
         * A new IntRef is created for each call, so every execute starts its retry count at zero.
         * Retry sits before map, so each retry resubscribes the raw API call.
         */
        return csApi.askQuestionInfoGet(request.productId)
                .compose(ObservableRetryTransformer<_, Any>(Ref.IntRef(), true, apiHandler))
                .map(apiResult())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableLoaderTransformer<Result, Result>(apiHandler, LoadingState.Type.MAIN))
    }
}
