/*
 * Adapts a bound receiver to a function over recommended product lists: each invoke passes the
 * list straight to the receiver's accept.
 */
package com.rallemex.rallemex.productdetail

import com.seltavel.codex.models.ProductViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import io.reactivex.functions.Consumer as ValueSink

/** Bound reference to the sink's accept, forwarding each value to it. */
internal class FetchRecommendedProductsAccept7(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, ValueSink::class.java, "accept", "accept(Ljava/lang/Object;)V", 0),
    (List<ProductViewModel>) -> Any? {

    /**
     * The cast checks only the raw consumer type because the element type is erased; an empty list
     * is forwarded like any other.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(products: List<ProductViewModel>) {
        (receiver as ValueSink<List<ProductViewModel>>).accept(products)
    }
}
