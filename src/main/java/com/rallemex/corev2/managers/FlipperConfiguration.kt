/*
 * Optionally supplies an OkHttp interceptor; by default none, returning null.
 */
package com.rallemex.corev2.managers

import okhttp3.Interceptor

interface FlipperConfiguration {
    fun provideInterceptor(): Interceptor? = null
}
