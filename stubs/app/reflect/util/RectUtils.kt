// Stand-in for kotlin-reflect's internal inline-class caller helpers (toInlineClass,
// getInlineClassUnboxMethod, createValueClassAwareCallerIfNeeded) and bound-receiver read, as the
// app's copy of its caller factory names them.
package app.reflect.util

import app.reflect.call.ReflectCaller
import java.lang.reflect.Method
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor

object RectUtils {
    /** This build maps no descriptor back to its Java class. */
    @JvmStatic
    fun findInlineClass(descriptor: DeclarationDescriptor): Class<*>? = null

    @JvmStatic
    fun findInlineMethod(klass: Class<*>, descriptor: DeclarationDescriptor): Method = klass.getDeclaredMethod("unbox-impl")

    /** Callers are used as they are: no inline-class boxing around them. */
    @JvmStatic
    fun wrapCaller(caller: ReflectCaller, descriptor: CallableMemberDescriptor, isDefault: Boolean): ReflectCaller = caller

    @JvmStatic
    fun readBoundReceiver(rawBoundReceiver: Any?, descriptor: DeclarationDescriptor): Any? = rawBoundReceiver
}
