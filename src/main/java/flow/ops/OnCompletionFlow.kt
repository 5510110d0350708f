/*
 * Collects the upstream flow into the collector, then calls onCompletion once: with the failure if
 * collection throws, or with null after normal completion. On failure the handler goes through A.a
 * with a FailureCollector, and the original exception is rethrown afterwards.
 */
package flow.ops

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.internal.SafeCollector
import sources.SourceFlow

class OnCompletionFlow(
    val upstream: SourceFlow,
    /**
     * Invoked after the upstream flow has completed or failed with an exception.
     */
    val onCompletion: suspend (FlowCollector, Throwable?) -> Unit
) : Flow {
    override suspend fun collect(collector: FlowCollector) {
        try {
            upstream.collect(collector)
        } catch (cause: Throwable) {
            kotlinx.coroutines.flow.A.a(
                FailureCollector(cause),
                onCompletion,
                cause
            )
            // Rethrowing after the handler means downstream still sees the upstream failure.
            throw cause
        }
        // On success the handler gets a SafeCollector bound to the current coroutine context,
        // which is released even if the handler throws.
        val safeCollector = SafeCollector(
            collector,
            coroutineContext
        )
        try {
            onCompletion(safeCollector, null)
        } finally {
            safeCollector.releaseIntercepted()
        }
    }
}
