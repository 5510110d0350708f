// Stand-in for kotlin-reflect's KTypeImpl javaType lambda: the Java type of a ReflectedType, computed when asked.
package reflection

class ReflectedTypeLambda(val type: ReflectedType, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = type.computeJavaType?.invoke()
}
