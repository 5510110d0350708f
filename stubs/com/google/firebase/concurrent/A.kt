// Stand-in for Firebase's concurrency helpers (the direct executor, obfuscated name A.a()); runs a command on the calling thread.
package com.google.firebase.concurrent

import java.util.concurrent.Executor

object A {
    private val direct = Executor { it.run() }
    @JvmStatic fun a(): Executor = direct
}
