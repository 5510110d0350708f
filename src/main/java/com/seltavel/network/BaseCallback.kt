/*
 * Receives the outcome of a BaseCall: a success response, an error message for a given status
 * class, an I/O failure, or an unexpected error.
 */
package com.seltavel.network

import java.io.IOException
import retrofit2.Response

interface BaseCallback<T> {
    fun onSuccess(response: Response<T>)

    fun onUnauthorized(baseMessage: BaseMessage)

    fun onNetworkError(t: IOException)

    fun onUnexpectedError(t: Throwable)

    fun onServerError(baseMessage: BaseMessage)

    fun onClientError(baseMessage: BaseMessage)
}
