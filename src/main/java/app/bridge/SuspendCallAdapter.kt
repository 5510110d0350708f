/*
 * Adapts a call and passes it to retrofit2.A together with the continuation, which is always the
 * last argument.
 */
package app.bridge

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SuspendCallAdapter(
    requestFactory: RequestTemplate,
    callFactory: app.support.J,
    responseConverter: ValueConverter,
    @JvmField val callAdapter: CallTransformer,
    @JvmField val isSuspend: Boolean,
) : ServiceMethod(requestFactory, callFactory, responseConverter) {
    override fun adaptCall(call: CallWrapper, args: Array<Any?>): Any? {
        val adaptedCall = callAdapter.adapt(call) as CallClone?
        val continuation = args[args.size - 1] as coroutines.B?
        try {
            // isSuspend selects A.b, after the call is cast to non-null, over A.a.
            if (isSuspend) {
                return retrofit2.A.b(adaptedCall as CallClone, continuation)
            }
            return retrofit2.A.a(adaptedCall, continuation)
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (e: Throwable) {
            retrofit2.A.c(e, continuation)
            return COROUTINE_SUSPENDED
        }
    }
}
