/*
 * Adapts RetryErrorHandler to the handler shape that retryWhen expects. Each error in the stream
 * is flatMapped to that handler's result, and whatever the result emits triggers a resubscription.
 */
package com.rallemex.rallemex.network.usecases.checkout.payment

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

/**
 * Flow'u retry işlemine maplemek için kullanılan Mapper
 */
class RetryFlowMapper(
    private val retryCount: Ref.IntRef,
    private val retryEnabled: Boolean,
    private val apiHandler: ApiHandler,
) : Function<Observable<Throwable>, ObservableSource<*>> {

    /**
     * retryWhen calls this when it is subscribed. The IntRef passed in outlives each
     * resubscription, so the count carries over between attempts.
     */
    override fun apply(flow: Observable<Throwable>): ObservableSource<*> {
        return flow.flatMap(
            RetryErrorHandler(
                retryCount = retryCount,
                retryEnabled = retryEnabled,
                apiHandler = apiHandler
            )
        )
    }
}
