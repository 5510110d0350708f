/*
 * Applies retryWhen to the raw ApiResponse stream and hands the retry decision to RetryNotifier.
 * The IntRef passed in is the one counter every RetryErrorMapper changes, so the count carries
 * across resubscriptions of this stream.
 */
package com.rallemex.rallemex.network.usecases.contents

import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.data.models.CsContractResponse
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class RetryTransformer(
    private val retryCount: Ref.IntRef,
    private val retryEnabled: Boolean,
    private val apiHandler: ApiHandler,
) : ObservableTransformer<ApiResponse<CsContractResponse>, ApiResponse<CsContractResponse>> {

    override fun apply(observable: Observable<ApiResponse<CsContractResponse>>): ObservableSource<ApiResponse<CsContractResponse>> {
        return observable.retryWhen(Function(RetryNotifier(retryCount, retryEnabled, apiHandler)))
    }


}
