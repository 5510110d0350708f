/*
 * Acts as a callback that issues a fixed sequence of a and b calls on an O builder, mixing two
 * names. singleName always carries one L value and multiName carries two to four. Strategies 0 to
 * 3 end with b on singleName, while 4 and every other value end with b(multiName, L.b, L.c).
 */
package app.types2

import kotlin.reflect.jvm.internal.impl.resolve.ReturnValueStatus
import app.types2.L
import app.types2.O

class PairedAnnotationApplier(private val singleName: String,
                              private val multiName: String,
                              private val strategy: Int) : Function1<O, Unit> {

    override fun invoke(builder: O) {
        // Only strategy 3 calls a on singleName twice, first with L.b and then with L.c. Strategy
        // 4 and the default differ only in the first a call, which gets L.c versus L.a.
        when (strategy) {
            0 -> {
                builder.a(singleName, L.b)
                builder.a(multiName, L.b, L.b, L.a, L.a)
                builder.b(singleName, L.a)
            }
            1 -> {
                builder.a(singleName, L.b)
                builder.a(multiName, L.b, L.b, L.b)
                builder.b(singleName, L.b)
            }
            2 -> {
                builder.a(singleName, L.b)
                builder.a(multiName, L.b, L.b, L.c, L.a)
                builder.b(singleName, L.a)
            }
            3 -> {
                builder.a(singleName, L.b)
                builder.a(singleName, L.c)
                builder.a(multiName, L.b, L.c, L.c, L.a)
                builder.b(singleName, L.a)
            }
            4 -> {
                builder.a(singleName, L.c)
                builder.b(multiName, L.b, L.c)
                val status = ReturnValueStatus.MustUse
            }
            else -> {
                // Any strategy other than 0 to 4, such as 5 or -1, uses this sequence.
                builder.a(singleName, L.a)
                builder.b(multiName, L.b, L.c)
                val status = ReturnValueStatus.MustUse
            }
        }
    }
}
