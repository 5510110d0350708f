/*
 * Acts as a callback that issues a fixed sequence of a, b and c calls on an O builder, keyed by
 * one name. The sequences differ in argument count and in the L values passed, mostly L.b with
 * some L.a and L.c. Fields are never changed, so one instance can be invoked on several builders.
 */
package app.types2

import kotlin.reflect.jvm.internal.impl.resolve.ReturnValueStatus
import kotlin.reflect.jvm.internal.impl.resolve.jvm.JvmPrimitiveType
import app.types2.L
import app.types2.O

// Fills the builder for one signature; variant selects which calls are made.
class FunctionAnnotationApplier(private val name: String,
                                private val variant: Int) : Function1<O, Unit> {

    override fun invoke(builder: O) {
        // Variants 1, 2, 5, 6 and 25 share one a call, and 3, 4, 7 and 8 share one b call.
        // Variants 12, 13, 16 and 18 share the a, a, b(L.a) sequence, so editing one branch leaves
        // its twins unchanged.
        when (variant) {
            // Variants 0, 11 and 15 each make a single a call, with two, three and four L.b values
            // respectively.
            0 -> {
                builder.a(name, L.b, L.b)
            }
            1 -> builder.a(name, L.b)
            2 -> builder.a(name, L.b)
            3 -> builder.b(name, L.b)
            4 -> builder.b(name, L.b)
            5 -> builder.a(name, L.b)
            6 -> builder.a(name, L.b)
            7 -> builder.b(name, L.b)
            8 -> builder.b(name, L.b)
            9 -> {
                builder.b(name, L.b)
                val status = ReturnValueStatus.MustUse
            }
            10 -> {
                builder.b(name, L.b)
                val status = ReturnValueStatus.MustUse
            }
            11 -> builder.a(name, L.b, L.b, L.b)
            12 -> {
                builder.a(name, L.b)
                builder.a(name, L.b)
                builder.b(name, L.a)
            }
            13 -> {
                builder.a(name, L.b)
                builder.a(name, L.b)
                builder.b(name, L.a)
            }
            // Variants 14, 17, 23 and 24 end with c(JvmPrimitiveType.BOOLEAN), which takes no
            // name, after their a calls.
            14 -> {
                builder.a(name, L.b)
                builder.a(name, L.b)
                builder.a(name, L.b)
                builder.c(JvmPrimitiveType.BOOLEAN)
            }
            15 -> builder.a(name, L.b, L.b, L.b, L.b)
            16 -> {
                builder.a(name, L.b)
                builder.a(name, L.b)
                builder.b(name, L.a)
            }
            17 -> {
                builder.a(name, L.b, L.b)
                builder.c(JvmPrimitiveType.BOOLEAN)
            }
            18 -> {
                builder.a(name, L.b)
                builder.a(name, L.b)
                builder.b(name, L.a)
            }
            19 -> {
                builder.b(name, L.b, L.c)
                val status = ReturnValueStatus.MustUse
            }
            20 -> {
                builder.b(name, L.c)
                val status = ReturnValueStatus.MustUse
            }
            21 -> {
                builder.a(name, L.b, L.c)
            }
            22 -> builder.b(name, L.a)
            23 -> {
                builder.a(name, L.b)
                builder.c(JvmPrimitiveType.BOOLEAN)
            }
            24 -> {
                builder.a(name, L.b)
                builder.a(name, L.b)
                builder.c(JvmPrimitiveType.BOOLEAN)
            }
            25 -> builder.a(name, L.b)
            26 -> {
                builder.b(name, L.b, L.b)
                val status = ReturnValueStatus.MustUse
            }
            27 -> {
                builder.a(name, L.b)
                builder.a(name, L.b)
            }
            28 -> {
                builder.a(name, L.b)
                builder.b(name, L.b)
            }
            else -> {
                // Any variant outside 0 to 28, negatives included, lands here. For example, 29 or
                // -1 gives a(name, L.b) twice and then b(name, L.b).
                builder.a(name, L.b)
                builder.a(name, L.b)
                builder.b(name, L.b)
            }
        }
    }
}
