// Stand-in for Play Core's Task (com.google.android.play:core, not served by Maven Central): an already finished task that reports its result to each completion listener at once.
package com.google.android.play.core.tasks

class Task<T>(private val value: T?, val isSuccessful: Boolean) {
    val result: T get() = value ?: throw IllegalStateException("The task did not succeed.")

    fun addOnCompleteListener(listener: (Task<T>) -> Unit): Task<T> {
        listener(this)
        return this
    }
}
