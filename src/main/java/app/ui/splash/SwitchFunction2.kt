package app.ui.splash

import android.os.Bundle
import com.rallemex.corev2.managers.LoadingState
import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.EmptyCoroutineContext

// Two-argument function whose behaviour is selected by [kind].
class SwitchFunction2(val kind: Int): Function2<Any?, Any?, Any?> {

    override fun invoke(
        acc: Any?,
        element1: Any?
    ): Any? {
        // Each cast throws ClassCastException when an argument has another type.
        return when (kind) {
            // Returns the first argument; the second is only type-checked.
            0 -> {
                val deepLink = acc as SplashBase
                element1 as Int
                deepLink
            }
            // Returns the accumulator unchanged.
            1 -> {
                val acc0 = acc as Boolean
                val element0 = element1 as Element
                acc0
            }
            // Fold step joining each element into the context.
            2 -> (acc as CoroutineContext).plus(element1 as Element)
            3 -> (acc as CoroutineContext).plus(element1 as Element)
            4 -> {
                // Always yields 1 once the result is handed over (the token fetcher's
                // consumeResult takes the pair and keeps nothing).
                acc as Unit
                element1 as Boolean
                1
            }
            // Plain equality, usable as a comparer of two values.
            5 -> acc as Any? == element1 as Any?
            6 -> {
                // Counts elements: each step adds one, so three elements folded from 0 give 3.
                val acc0 = acc as Int
                element1 as Element
                acc0 + 1
            }
            // The api handler's comparers of two loading states: equal when both have the same
            // loading flag.
            7 -> (acc as LoadingState).isLoading == (element1 as LoadingState).isLoading
            8 -> (acc as LoadingState).isLoading == (element1 as LoadingState).isLoading
            // Non-tracked elements leave the accumulator as it is. A zero count turns into the
            // tracked element itself; a non-Int accumulator counts as 1, giving 2.
            9 -> {
                var result = acc
                val element0 = element1 as Element
                if (element0 is ThreadContextElement<*>) {
                    val intacc = if (acc is Int) acc else 1
                    result = if (intacc == 0) element0 else intacc + 1
                }
                result
            }
            // Keeps the first tracked element met; later ones are ignored.
            10 -> {
                var result = acc as ThreadContextElement<*>?
                val element0 = element1 as Element
                if (result != null) {
                    result = result
                } else if (element0 is ThreadContextElement<*>) {
                    result = element0
                }
                result
            }
            11 -> {
                var location0: Any? = acc
                val location1 = element1 as Element
                location0
            }
            12 -> {
                // Adds the element to the context, keeping the continuation interceptor last.
                val acc0 = acc as CoroutineContext
                val element0 = element1 as Element
                // Dropping the same key first replaces an existing element rather than keeping
                // both.
                acc0.minusKey(element0.key)
                    .let { r ->
                        if (r === EmptyCoroutineContext)
                            element0
                        else {
                            val interceptor = r[ContinuationInterceptor]
                            if (interceptor == null)
                                r + element0
                            else {
                                // Example: [A, interceptor] plus B gives [A, B, interceptor].
                                val left = r.minusKey(ContinuationInterceptor)
                                if (left === EmptyCoroutineContext)
                                    interceptor + element0
                                else (left + element0) + interceptor
                            }
                        }
                    }
            }
            else -> {
                val acc0 = acc as String
                val bundle = element1 as Bundle
                Unit
            }
        }
    }

}
