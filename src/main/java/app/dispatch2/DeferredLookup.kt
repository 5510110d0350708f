/*
 * Holds a Ref.ObjectRef and a kind, and on invoke passes the ref to one of eight static helpers
 * chosen by kind and returns the result; any kind outside 0 to 6 uses the last.
 */
package app.dispatch2

import com.braze.communication.dust.g
import com.braze.communication.dust.h
import com.braze.storage.p_2
import com.braze.support.WebContentUtils
import com.braze.ui.support.UriUtils
import kotlin.jvm.internal.Ref

class DeferredLookup(
    val ref: Ref.ObjectRef<Any?>,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when(kind) {
        0 -> UriUtils.c(ref)
        1 -> UriUtils.b(ref)
        2 -> g.a(ref)
        3 -> h.a(ref)
        4 -> h.b(ref)
        5 -> p_2.a(ref)
        6 -> WebContentUtils.b(ref)
        else -> WebContentUtils.i(ref)
    }
}
