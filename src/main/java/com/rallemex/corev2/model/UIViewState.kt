/*
 * Sealed UI state: Success carries a result, Failure a string resource id, Error an exception,
 * while Network and Loading carry nothing.
 */
package com.rallemex.corev2.model

import com.rallemex.corev2.R

sealed class UIViewState<out T> {
    data class Success<out T : Any>(val result: T) : UIViewState<T>()
    data class Failure(val messageResId: Int = R.string.error_internal) : UIViewState<Nothing>()
    data class Error(val exception: Exception) : UIViewState<Nothing>()
    object Network : UIViewState<Nothing>()
    object Loading : UIViewState<Nothing>()
}
