package app.deferred

import callbacks.Invokable
import com.braze.storage.f0_2
import com.braze.triggers.managers.a_2
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Captures ref, key and mode now; the helper call runs only when invoke() is called.
 */
class DeferredStorageCall(
    val ref: ObjectRef<*>,
    val key: String,
    val mode: Int,
) : Invokable<Any?> {
    // Mode 0 calls the storage helper; any other mode calls the trigger manager helper.
    override fun invoke(): Any? =
        when (mode) {
            0 -> f0_2.a(ref, key)
            else -> a_2.a(ref, key)
        }
}
