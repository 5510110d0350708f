// Stand-in for Firebase's concurrency helpers (FirebaseExecutors); directExecutor() runs a command on the calling thread.
package com.google.firebase.concurrent

import java.util.concurrent.Executor

object FirebaseExecutors {
    private val direct = Executor { it.run() }
    @JvmStatic fun directExecutor(): Executor = direct
}
