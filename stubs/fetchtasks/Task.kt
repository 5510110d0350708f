// Stand-in for Google Play services' Task (com.google.android.gms.tasks, here under the names the code's copy uses: c = addOnSuccessListener, g = continueWithTask, l = addOnCompleteListener); an already-finished result; listeners run at once. Sends nothing.
package fetchtasks

import java.util.concurrent.Executor

fun interface SuccessListener<in T> { fun onSuccess(result: T) }
fun interface FailureListener { fun onFailure(e: Exception) }
fun interface CompleteListener<T> { fun onComplete(task: Task<T>) }
fun interface Continuation<T, R> { fun then(task: Task<T>): R }

class Task<T>(val result: T?, val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null

    fun c(listener: SuccessListener<T>): Task<T> = addOnSuccessListener(listener)

    fun addOnSuccessListener(listener: SuccessListener<T>): Task<T> {
        @Suppress("UNCHECKED_CAST")
        if (exception == null) listener.onSuccess(result as T)
        return this
    }

    fun addOnFailureListener(listener: FailureListener): Task<T> {
        if (exception != null) listener.onFailure(exception)
        return this
    }

    fun l(executor: Executor, listener: CompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    fun <R> g(executor: Executor, continuation: Continuation<T, Task<R>>): Task<R> =
        try { continuation.then(this) } catch (e: Exception) { failed(e) }

    companion object {
        @JvmStatic fun <T> done(result: T?): Task<T> = Task(result, null)
        @JvmStatic fun <T> failed(e: Exception): Task<T> = Task(null, e)
    }
}
