// Stand-in for a coroutine library's internal context element type that a context walk picks out.
package f40

import kotlin.coroutines.CoroutineContext

interface X : CoroutineContext.Element
