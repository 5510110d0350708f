package com.rallemex.corev2.data

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class ApiResponse<T>(@Json(name = "result") val result: T)
