// Stand-in for kotlin.reflect.KTypeProjection over a ReflectedType (a null variance is the star projection).
package projections

import kotlin.reflect.KVariance

class ArgumentProjection(val variance: KVariance?, val type: Any?) {
    companion object {
        @JvmField
        val STAR = ArgumentProjection(null, null)
    }
}
