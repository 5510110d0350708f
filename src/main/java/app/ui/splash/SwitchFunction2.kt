/*
 * Packs a dozen two-argument helpers into one Function2, picked by kind. Most fold over coroutine
 * context elements: they count them, find a ThreadContextElement or merge contexts. Two compare
 * LoadingState flags and one compares for equality. The rest return an argument or a constant.
 * Each branch casts both arguments first, so wrong types throw ClassCastException.
 */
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
        element: Any?
    ): Any? {
        return when (kind) {
            // Returns the SplashBase unchanged; the Int is only cast.
            0 -> {
                val deepLink = acc as SplashBase
                element as Int
                deepLink
            }
            1 -> {
                val flag = acc as Boolean
                val contextElement = element as Element
                flag
            }
            2 -> (acc as CoroutineContext).plus(element as Element)
            3 -> (acc as CoroutineContext).plus(element as Element)
            4 -> {
                // Always yields 1 once the result is handed over (the token fetcher's
                // consumeResult takes the pair and keeps nothing).
                acc as Unit
                element as Boolean
                1
            }
            // This is a null-safe ==, so two nulls are equal.
            5 -> acc as Any? == element as Any?
            6 -> {
                val count = acc as Int
                element as Element
                // Adds one per element, so folding three elements from 0 gives 3.
                count + 1
            }
            // The api handler's comparers of two loading states: equal when both have the same
            // loading flag.
            7 -> (acc as LoadingState).isLoading == (element as LoadingState).isLoading
            8 -> (acc as LoadingState).isLoading == (element as LoadingState).isLoading
            9 -> {
                var result = acc
                val contextElement = element as Element
                // Elements that are not a ThreadContextElement leave acc as it is. Starting from
                // 0, the first thread element becomes the result itself. The next one sees a
                // non-Int acc, takes count 1 and gives 2, then 3, and so on.
                if (contextElement is ThreadContextElement<*>) {
                    val count = if (acc is Int) acc else 1
                    result = if (count == 0) contextElement else count + 1
                }
                result
            }
            10 -> {
                var result = acc as ThreadContextElement<*>?
                val contextElement = element as Element
                // Keeps the first ThreadContextElement seen: a null start is replaced by the first
                // one, and later ones are ignored.
                if (result != null) {
                    result = result
                } else if (contextElement is ThreadContextElement<*>) {
                    result = contextElement
                }
                result
            }
            11 -> {
                var result: Any? = acc
                val contextElement = element as Element
                result
            }
            12 -> {
                // Adds the element to the context, keeping the continuation interceptor last.
                val context = acc as CoroutineContext
                val contextElement = element as Element
                // Any element already under the same key is dropped first, so the new one replaces
                // it. For example, Job + Dispatcher plus a CoroutineName gives (Job +
                // CoroutineName) + Dispatcher. An empty remainder returns the element alone.
                context.minusKey(contextElement.key)
                    .let { r ->
                        if (r === EmptyCoroutineContext)
                            contextElement
                        else {
                            val interceptor = r[ContinuationInterceptor]
                            if (interceptor == null)
                                r + contextElement
                            else {
                                val left = r.minusKey(ContinuationInterceptor)
                                if (left === EmptyCoroutineContext)
                                    interceptor + contextElement
                                else (left + contextElement) + interceptor
                            }
                        }
                    }
            }
            else -> {
                val text = acc as String
                val bundle = element as Bundle
                // Returns Unit after casting a String and a Bundle.
                Unit
            }
        }
    }

}
