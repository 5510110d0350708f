// Stand-in for kotlinx.serialization's internal lambda that gives the classifier of the first type
// argument (a renamed library internal).
package app.serialization.lambdas

import kotlin.reflect.KType

class TypeArgumentLambda(val types: List<*>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = (types[0] as KType).classifier
}
