/*
 * Builds the handler that retryWhen needs: each error from the failed source goes through
 * RetryOnConnectionError, which decides whether to resubscribe, wait or fail.
 */
package com.rallemex.rallemex.network.usecases.cytalia

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

internal fun RetryFlowMapper(
    retryCount: Ref.IntRef,
    autoRetryEnable: Boolean,
    apiHandler: ApiHandler
) = Function<Observable<Throwable>, ObservableSource<*>> { flow ->
    flow.flatMap(RetryOnConnectionError(retryCount,autoRetryEnable,apiHandler))
}
