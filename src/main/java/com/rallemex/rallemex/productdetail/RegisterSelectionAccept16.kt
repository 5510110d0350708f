/*
 * Wraps a bound receiver so that calling this object with an optional product selection hands it
 * to the receiver's accept.
 */
package com.rallemex.rallemex.productdetail

import com.seltavel.codex.models.ProductSelectionViewModel
import java.util.Optional
import kotlin.jvm.internal.FunctionReferenceImpl
import io.reactivex.functions.Consumer as ValueSink

/** Bound reference to the sink's accept, forwarding each value to it. */
internal class RegisterSelectionAccept16(receiver: Any?) :
    FunctionReferenceImpl(1, receiver, ValueSink::class.java, "accept", "accept(Ljava/lang/Object;)V", 0),
    (Optional<ProductSelectionViewModel>) -> Any? {

    /**
     * An empty Optional is forwarded as is, and only the raw consumer type is checked because the
     * type argument is erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(selection: Optional<ProductSelectionViewModel>) {
        (receiver as ValueSink<Optional<ProductSelectionViewModel>>).accept(selection)
    }
}
