/*
 * Converts one argument by lambdaId: id 0 turns a TypeProjection into "*" or the ax result for its
 * type, and any other id passes a KotlinType straight to ax; an argument of another type throws
 * ClassCastException.
 */
package app.functions

import app.kotlin.types.KotlinType
import app.kotlin.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.renderer.A
import kotlin.reflect.jvm.internal.impl.types.Variance

class MapperLambda(val lambdaBody: A, val lambdaId: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? = when (lambdaId) {
        0 -> {
            val it = p1 as TypeProjection
            if (it.isStarProjection) {
                "*"
            } else {
                val renderType = lambdaBody.ax(it.type)
                // Only non-invariant kinds get their string form and a space put in front of the
                // ax result; invariant ones return it bare.
                if (it.projectionKind == Variance.INVARIANT) {
                    renderType
                } else {
                    "${it.projectionKind} $renderType"
                }
            }
        }

        else -> {
            val it = p1 as KotlinType
            lambdaBody.ax(it)
        }
    }
}
