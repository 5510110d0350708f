/*
 * Wraps a bound receiver so that calling this object with an optional realtime widget response
 * hands it to the receiver's accept.
 */
package com.rallemex.rallemex.productdetail

import com.rallemex.rallemex.network.usecases.products.RealtimeWidgetGetUseCase
import java.util.Optional
import kotlin.jvm.internal.FunctionReferenceImpl
import io.reactivex.functions.Consumer as ValueSink

/** Bound reference to the sink's accept, forwarding each value to it. */
internal class FetchRealTimeWidgetAccept4(obj: Any?) :
    FunctionReferenceImpl(1, obj, ValueSink::class.java, "accept", "accept(Ljava/lang/Object;)V", 0),
    (Optional<RealtimeWidgetGetUseCase.Response>) -> Any? {

    /**
     * The Optional goes through unchanged, so an empty one also reaches accept rather than being
     * unwrapped or skipped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Optional<RealtimeWidgetGetUseCase.Response>) {
        (receiver as ValueSink<Optional<RealtimeWidgetGetUseCase.Response>>).accept(p0)
    }
}
