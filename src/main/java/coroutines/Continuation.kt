/*
 * Declares a callback that holds a coroutine context and takes an untyped result.
 */
package coroutines

import kotlin.coroutines.CoroutineContext

interface Continuation<in T> {

  val context: CoroutineContext

  fun resumeWith(result: Any?)
}
