/*
 * Handler given to retryWhen. It maps each upstream error through RetryDelayFunction with flatMap,
 * so each error gets its own delay, retry signal or terminal error, and all of them share one
 * retryCount.
 */
package com.rallemex.rallemex.network.usecases.reminder

import com.rallemex.corev2.managers.ApiHandler
import io.reactivex.Observable
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref

internal class RetryFlowFunction(
    private val retryCount: Ref.IntRef,
    private val autoRetryEnable: Boolean,
    private val apiHandler: ApiHandler
) : (Observable<Throwable>) -> ObservableSource<*> {

    override fun invoke(it: Observable<Throwable>): ObservableSource<*> {
        return it.flatMap(
            RetryDelayFunction(
                retryCount = retryCount,
                autoRetryEnable = autoRetryEnable,
                apiHandler = apiHandler
            )
        )
    }
}
