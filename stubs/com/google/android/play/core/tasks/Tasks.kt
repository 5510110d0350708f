// Stand-in for Play Core's Tasks (com.google.android.play:core, not served by Maven Central): a task
// finished with the given result.
package com.google.android.play.core.tasks

object Tasks {
    @JvmStatic
    fun <T> forResult(result: T?): Task<T> = Task(result, true)
}
