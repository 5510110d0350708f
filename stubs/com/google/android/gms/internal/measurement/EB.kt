// Stand-in for obfuscated static helpers that the code reaches through this name (c = Tasks.call, j = Tasks.forResult, g = measurement start-up); local only, sends nothing.
package com.google.android.gms.internal.measurement

import android.content.Context
import fetchtasks.Task
import java.util.concurrent.Callable
import java.util.concurrent.Executor

object EB {
    @JvmStatic fun <T> c(executor: Executor, callable: Callable<T>): Task<T> =
        try { Task.done(callable.call()) } catch (e: Exception) { Task.failed(e) }

    @JvmStatic fun <T> j(value: T?): Task<T> = Task.done(value)

    /** Measurement start-up: there is no measurement service here, so nothing starts. */
    @JvmStatic fun g(context: Context) {}
}
