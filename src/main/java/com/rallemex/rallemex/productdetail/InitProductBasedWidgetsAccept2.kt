/*
 * Wraps a bound receiver so that calling this object with an optional product-based widget hands
 * it to the receiver's accept.
 */
package com.rallemex.rallemex.productdetail

import productdetail.ui.ProductBasedWidget
import java.util.Optional
import kotlin.jvm.internal.FunctionReferenceImpl
import io.reactivex.functions.Consumer as ValueSink

/** Bound reference to the sink's accept, forwarding each value to it. */
internal class InitProductBasedWidgetsAccept2(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, ValueSink::class.java, "accept", "accept(Ljava/lang/Object;)V", 0),
    (Optional<ProductBasedWidget>) -> Any? {

    /**
     * The Optional is forwarded unchanged, so an empty one also reaches accept rather than being
     * filtered out.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(widget: Optional<ProductBasedWidget>) {
        (receiver as ValueSink<Optional<ProductBasedWidget>>).accept(widget)
    }
}
