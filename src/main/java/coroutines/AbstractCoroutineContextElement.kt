/*
 * A base for coroutine context elements where each instance carries its own key and a subclass
 * only has to supply that key. Folding visits just this one element, while lookup, key removal and
 * combining with another context are all handed to BundleCompat helpers with this element passed
 * as the receiver.
 */
package coroutines

import app.facebook.login.BundleCompat
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element as CoroutineContextElement
import kotlin.coroutines.CoroutineContext.Key as CoroutineContextKey

abstract class AbstractCoroutineContextElement(
  override val key: CoroutineContextKey<*>
) : CoroutineContextElement {

  /**
   * A lone element acts as a context of one, so the operation runs exactly once, on initial and
   * this element.
   */
  override fun <R> fold(initial: R, operation: Function2<R, CoroutineContextElement, R>): R {
    return operation.invoke(initial, this@AbstractCoroutineContextElement)
  }

  @Suppress("UNCHECKED_CAST")
  override fun <E : CoroutineContextElement> get(key: CoroutineContextKey<E>): E? {
    val element = BundleCompat.getElement(
        this@AbstractCoroutineContextElement,
        key
    )
    return element as E?
  }

  override fun minusKey(key: CoroutineContextKey<*>): CoroutineContext {
    return BundleCompat.minusElementKey(
        this@AbstractCoroutineContextElement,
        key
    )
  }

  override fun plus(context: CoroutineContext): CoroutineContext {
    return BundleCompat.plusContext(
        this@AbstractCoroutineContextElement,
        context
    )
  }
}
