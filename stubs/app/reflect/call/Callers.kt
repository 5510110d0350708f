// Stand-ins for kotlin-reflect's internal callers (CallerImpl.Method / CallerImpl.Field and their
// bound forms, ThrowingCaller, InternalUnderlyingValOfInlineClass), as the app's copy of its caller
// factory names them: each invokes its method or reads/writes its field through java.lang.reflect.
package app.reflect.call

import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Type

/**
 * Callers here report no parameter types and check no argument count, unlike kotlin-reflect, whose
 * callers list the member's parameter types and throw IllegalArgumentException on a wrong count.
 */
abstract class MemberCaller(private val member: Member, private val returnType: Type) : ReflectCaller {
    override fun getMember(): Member = member
    override fun getParameterTypes(): List<*> = emptyList<Any>()
    override fun getReturnType(): Type = returnType
    override fun isVarargs(): Boolean = false
}

open class MethodCaller(val method: Method, private val receiver: Any? = null, private val bound: Boolean = false) :
    MemberCaller(method, method.genericReturnType) {
    constructor(kind: Int, flags: Int, method: Method, isJvmStatic: Boolean) : this(method)

    override fun call(args: Array<Any?>): Any? = when {
        bound -> method.invoke(receiver, *args)
        Modifier.isStatic(method.modifiers) -> method.invoke(null, *args)
        else -> method.invoke(args[0], *args.copyOfRange(1, args.size))
    }
}

class BoundMethodCaller(method: Method, receiver: Any?) : MethodCaller(method, receiver, true)

class BoundStaticMethodCaller(method: Method, isJvmStatic: Boolean, receiver: Any?) :
    MethodCaller(method, null, true) {
    private val boundReceiver = receiver
    override fun call(args: Array<Any?>): Any? = method.invoke(null, boundReceiver, *args)
}

class StaticMethodCaller(method: Method, isJvmStatic: Boolean, kind: Int) : MethodCaller(method, null, true)

class InlineGetter(method: Method, parameterTypes: List<Class<*>>) : MethodCaller(method)

class BoundInlineGetter(method: Method, receiver: Any?) : MethodCaller(method, receiver, true)

abstract class FieldAccessor(val field: Field, private val receiver: Any?, private val bound: Boolean, private val isGetter: Boolean) :
    MemberCaller(field, if (isGetter) field.genericType else Void.TYPE) {
    override fun call(args: Array<Any?>): Any? {
        val static = Modifier.isStatic(field.modifiers)
        val target = if (bound) receiver else if (static) null else args[0]
        val rest = if (bound || static) args.toList() else args.drop(1)
        // A null value is written even where a subclass took notNull, which kotlin-reflect's field
        // setter rejects with IllegalArgumentException.
        return if (isGetter) field.get(target) else { field.set(target, rest.last()); Unit }
    }
}

class StaticFieldCaller(field: Field, isUnbound: Boolean, kind: Int) : FieldAccessor(field, null, false, true)

class InstanceFieldCaller(field: Field, notNull: Boolean, isUnbound: Boolean, kind: Int) : FieldAccessor(field, null, false, false)

class BoundJvmStaticFieldGetter(field: Field, isBound: Boolean) : FieldAccessor(field, null, false, true)

class BoundFieldCaller(field: Field, notNull: Boolean, isBound: Boolean) : FieldAccessor(field, null, false, false)

class BoundFieldReader(field: Field, receiver: Any?) : FieldAccessor(field, receiver, true, true)

class BoundFieldWriter(field: Field, notNull: Boolean, receiver: Any?) : FieldAccessor(field, receiver, true, false)

/** A local property has no accessor to call (kotlin-reflect's ThrowingCaller). */
object UnitCaller : ReflectCaller {
    @JvmField
    val INSTANCE: ReflectCaller = this
    override fun getMember(): Member? = null
    override fun getParameterTypes(): List<*> = emptyList<Any>()
    override fun getReturnType(): Type = Void.TYPE
    override fun call(args: Array<Any?>): Any? = throw UnsupportedOperationException("call/callBy are not supported for this declaration.")
    override fun isVarargs(): Boolean = false
}
