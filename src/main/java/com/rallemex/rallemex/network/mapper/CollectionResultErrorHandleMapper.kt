/*
 * Acts on a BaseResult's success flag. catchError throws when a result fails. The Observable and
 * Single transformers tap each emitted result and pass it on unchanged, asking ApiHandler for a
 * success or failure alert only when the matching flag is set.
 */
package com.rallemex.rallemex.network.mapper

import com.rallemex.rallemex.network.model.BaseResult
import com.rallemex.corev2.data.ErrorType
import com.rallemex.corev2.managers.ApiHandler
import com.rallemex.corev2.managers.CustomErrorException
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer

/**
 * Returns the receiver when success is true; otherwise it throws an ALERT_FAILED exception
 * carrying the result's message.
 */
fun <T : BaseResult> T.catchError(): T {
    if (this.success.not()) {
        throw CustomErrorException(ErrorType.ALERT_FAILED, "", message)
    }
    return this
}

fun <T : BaseResult> observableTransformerAlert(
    apiHandler: ApiHandler,
    isShowWhenSuccess: Boolean = false,
    isShowWhenError: Boolean = false,
): ObservableTransformer<T, T> {
    return ObservableTransformer {
        it.doOnNext {
            onHandlerError(it, apiHandler, isShowWhenSuccess, isShowWhenError)
        }
    }
}

private fun onHandlerError(
    it: BaseResult,
    apiHandler: ApiHandler,
    isShowWhenSuccess: Boolean = false,
    isShowWhenError: Boolean = false,
) {
    // Alerts go through apiHandler rather than being thrown here. With both flags false, which is
    // the default, no alert is raised.
    if (it.success && isShowWhenSuccess) {
        apiHandler.handleError(CustomErrorException(ErrorType.ALERT_SUCCESS, "", it.message))
    }
    if (!it.success && isShowWhenError) {
        apiHandler.handleError(CustomErrorException(ErrorType.ALERT_FAILED, "", it.message))
    }

}

fun <T : BaseResult> singleTransformerAlert(
    apiHandler: ApiHandler,
    isShowWhenSuccess: Boolean = false,
    isShowWhenError: Boolean = false,
): SingleTransformer<T, T> {
    return SingleTransformer {
        it.doOnSuccess {
            onHandlerError(it, apiHandler, isShowWhenSuccess, isShowWhenError)
        }
    }
}
