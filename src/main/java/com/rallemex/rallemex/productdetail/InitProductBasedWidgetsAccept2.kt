package com.rallemex.rallemex.productdetail

import java.util.Optional
import kotlin.jvm.internal.FunctionReferenceImpl
import io.reactivex.functions.Consumer as ValueSink

/** Bound reference to the sink's accept, forwarding each value to it. */
internal class InitProductBasedWidgetsAccept2(obj: Any?) :
    FunctionReferenceImpl(1, obj, ValueSink::class.java, "accept", "accept(Ljava/lang/Object;)V", 0),
    (Optional<ProductDetailViewModel.ProductBasedWidget>) -> Any? {

    /**
     * The generic cast is unchecked; an empty Optional reaches accept as is, without being
     * unwrapped or filtered.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Optional<ProductDetailViewModel.ProductBasedWidget>) {
        (receiver as ValueSink<Optional<ProductDetailViewModel.ProductBasedWidget>>).accept(p0)
    }
}
