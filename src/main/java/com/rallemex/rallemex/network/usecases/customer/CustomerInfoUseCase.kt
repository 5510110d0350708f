/*
 * Loads the signed-in customer's account info and spreads it to local storage and app-wide state.
 * execute reads the login flag from the local repository and passes it to mapResult, which builds
 * one Rx chain. That chain calls the API on the io scheduler through the handler's retry
 * transformer, unwraps the response and wraps customerValue in an Optional. Side steps then store
 * identifiers and flags and push the Optional and the offer-link flag into appBehaviour relays.
 * Errors go through the handler's error transformer and become an empty Optional, observed on the
 * main thread with the handler's loader.
 */
package com.rallemex.rallemex.network.usecases.customer

import com.rallemex.corev2.data.ApiResponse
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.rallemex.network.CSApi
import com.rallemex.rallemex.network.model.UserInfoRequest
import com.rallemex.corev2.extension.isTrue
import com.rallemex.corev2.extension.value
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.LoadingState
import com.rallemex.corev2.transformers.apiResult
import com.rallemex.corev2.transformers.observableError
import com.rallemex.corev2.transformers.observableLoader
import com.rallemex.corev2.transformers.observableRetry
import app.model6.AccountInfoModel
import app.model6.AccountInfoResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import unnamed.LocalRepository
import com.rallemex.data.local.LocalKeys as PreferenceKey
import unnamed.UseCase

class CustomerInfoUseCase(
    private val csApi: CSApi,
    private val apiHandler: ApiHandler,
    private val localRepo: LocalRepository,
    private val appBehaviour: AppBehaviour
) : UseCase<UserInfoRequest, Optional<AccountInfoModel>>() {
    /**
     * The login flag is read once, when execute builds the chain, not again when the Observable is
     * subscribed.
     */
    override fun execute(
        request: UserInfoRequest
    ): Observable<Optional<AccountInfoModel>> = mapResult(this, request, localRepo.isLoggedIn())

    companion object {
        /**
         * The customer's info for [request]; [loggedIn] false answers empty without a call, a failed
         * call answers empty once the error handler has it.
         */
        fun mapResult(
            useCase: CustomerInfoUseCase,
            request: UserInfoRequest,
            loggedIn: Boolean
        ): Observable<Optional<AccountInfoModel>> {
        // When logged out, this emits one empty Optional and completes, so there is no API call,
        // no storage write and no relay update.
        if (loggedIn.not()) {
            return Observable.just(Optional.empty())
        }
        return useCase.csApi.customerInfoGet(
            request.checkTermsVersion
        )
            .compose(observableRetry(apiHandler = useCase.apiHandler))
            .subscribeOn(Schedulers.io())
            .map(apiResult<ApiResponse<AccountInfoResponse>, AccountInfoResponse>())
            .map<Optional<AccountInfoModel>> {
                // A null customerValue becomes Optional.empty(), which still passes the steps
                // below and is published as empty.
                Optional.ofNullable(it.customerValue)
            }
            .doOnNext {
                      // Only an answer gets here: a failed call goes to the error handler below and
                      // then answers empty, leaving the stored and published customer info and the
                      // offer-link flag as they were.
                      val value = it.value
                      // Storage runs before the relays publish, so relay subscribers already find
                      // these keys written.
                      if(value != null){
                          // A null id or guid is stored as an empty string, overwriting the
                          // earlier value instead of leaving it.
                          useCase.localRepo.put(PreferenceKey.CS_CUSTOMER_ID,value.id ?: "")
                          useCase.localRepo.put(PreferenceKey.CS_USER_LEGAL_PERM,value.isLegalPermissionConfirmed)
                          useCase.localRepo.put(PreferenceKey.CS_USER_HAS_WALLET,value.isCustomerHasWallet)
                          useCase.localRepo.put(PreferenceKey.CUSTOMER_IDENTIFIER,value.guid ?: "")
                      }
            }
            .doOnNext { useCase.appBehaviour.customerInfo.accept(it) }
            .doOnNext {
                // This fires for every answer, including an empty one, which passes isTrue a null
                // flag.
                useCase.appBehaviour.showCreateOfferLink.accept(
                    it.value?.showCreateOfferLink.isTrue()
                )
            }
            .compose(
                observableError(
                    apiHandler = useCase.apiHandler,
                    requiredBack = false,
                    overrideType = null,
                    key = ""
                )
            )
            .onErrorReturnItem(Optional.empty())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableLoader(useCase.apiHandler, LoadingState.Type.MAIN))
        }
    }
}
