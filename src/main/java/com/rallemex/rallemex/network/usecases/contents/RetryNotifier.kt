/*
 * Adapts the retryWhen error stream. Each error is flat-mapped through a RetryErrorMapper that
 * shares this counter and flag. An item from the mapped source triggers a resubscription, and an
 * error from it ends the retried stream.
 */
package com.rallemex.rallemex.network.usecases.contents

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

class RetryNotifier(
    private val retryCount: Ref.IntRef,
    private val retryEnabled: Boolean,
    private val apiHandler: ApiHandler,
) : (Observable<Throwable>) -> ObservableSource<*> {

    override fun invoke(errorsFlowable: Observable<Throwable>): ObservableSource<*> {
        // Int.MAX_VALUE puts no cap on concurrent inner sources.
        return errorsFlowable.flatMap(
            Function(
                RetryErrorMapper(
                    retryCount, retryEnabled, apiHandler
                )
            ), Int.MAX_VALUE
        )
    }

}
