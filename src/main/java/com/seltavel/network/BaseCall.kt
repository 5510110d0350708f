/*
 * Declares an asynchronous call that can be cancelled or cloned and reports through a
 * BaseCallback.
 */
package com.seltavel.network

interface BaseCall<T> {
    fun enqueue(callback: BaseCallback<T>)

    fun cancel()

    fun clone(): BaseCall<T>
}
