package com.rallemex.corev2.extension

import io.reactivex.Observable

/**
 * On an error, hands the error to [onError] and ends the stream with [default] instead of the
 * error.
 */
fun <T> Observable<T>.onErrorDefault(default: T, onError: (Throwable) -> Unit): Observable<T> =
    onErrorReturn { error ->
        onError(error)
        default
    }
