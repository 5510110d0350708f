/*
 * On each collect, collects the upstream through a C built from this flow, a fresh holder starting
 * at Symbols.NULL, and the downstream collector.
 */
package flow.ops

import flow.support.Symbols
import kotlin.jvm.internal.Ref

class TransformingFlow(
    val upstream: Flow,
    val transform: (Any?) -> Any?,
    val action: (Any?, Any?) -> Any?
) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        // A new holder per collect call keeps separate collections from sharing this state.
        val mode = Ref.ObjectRef<Any?>().apply { element = Symbols.NULL }
        upstream.collect(
            kotlinx.coroutines.flow.C(
                this,
                mode,
                collector
            )
        )
    }
}
