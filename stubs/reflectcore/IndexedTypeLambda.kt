// Stand-in for kotlin-reflect's KTypeImpl argument-javaType lambda: the index-th type argument of a parameterized Java type.
package reflectcore

import java.lang.reflect.ParameterizedType

class IndexedTypeLambda(val javaType: () -> Any?, val index: Int, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (javaType() as? ParameterizedType)?.actualTypeArguments?.getOrNull(index)
}
