/*
 * Rx mapping function that unwraps an ApiResponse into its result field.
 */
package com.rallemex.corev2.transformers

import com.rallemex.corev2.data.ApiResponse

import io.reactivex.functions.Function

fun <T : ApiResponse<R>, R> apiResult(): Function<T, R> {
    return Function { apiResponse: T -> apiResponse.result }
}
