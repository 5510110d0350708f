/*
 * Applies the retry policy to an ApiResponse<Installment> stream through retryWhen, so a use case
 * can add it with compose. It only forwards its constructor values to RetryFlowMapper. The
 * caller's IntRef holds the attempt count.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import app.model6.Installment
import com.rallemex.corev2.data.ApiResponse
import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import kotlin.jvm.internal.Ref

/**
 * Retry işlemini yapan transformer
 */
class RetryTransformer(
    private val retryCount: Ref.IntRef,
    private val retryEnabled: Boolean,
    private val apiHandler: ApiHandler,
) : ObservableTransformer<ApiResponse<Installment>, ApiResponse<Installment>> {

    /**
     * Each retry resubscribes to the upstream, which runs the network call again.
     */
    override fun apply(observable: Observable<ApiResponse<Installment>>): ObservableSource<ApiResponse<Installment>> {
        return observable.retryWhen(
            RetryFlowMapper(
                retryCount = retryCount,
                retryEnabled = retryEnabled,
                apiHandler = apiHandler
            )
        )
    }
}
