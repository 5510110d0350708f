/*
 * Builds an insertion-ordered, duplicate-free set of C values from six W entries and one further C
 * from W.REPEATABLE_ANNOTATION, each made from b() and a.g().
 */
package app.annotations

import i20.W
import y20.C

internal abstract class NullabilityAnnotations {

    companion object {
        val annotationIds: LinkedHashSet<C> = listOf(
            W.a,
            W.h,
            W.i,
            W.c,
            W.d,
            W.f
        ).mapTo(LinkedHashSet()) { C(it.b(), it.a.g()) }

        val repeatableAnnotationId: C = W.REPEATABLE_ANNOTATION.let { C(it.b(), it.a.g()) }
    }
}
