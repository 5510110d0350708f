package com.rallemex.corev2.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

/**
 * The envelope of every successful answer: the payload stands under "result". Use cases read it
 * as [data] too.
 */
@Keep
data class ApiResponse<T>(@Json(name = "result") val result: T) {
    val data: T get() = result
}
