package app.braze.bridge2

import com.braze.Braze
import com.braze.managers.j
import com.braze.support.ValidationUtils
import kotlin.jvm.internal.Ref

// Supplies one of several values read through the shared reference, selected by kind.
class BrazeLazyProvider(
    private val ref: Ref.ObjectRef<*>,
    private val kind: Int,
) : () -> Any? {
    /**
     * Any kind other than 0 to 3 falls through to the last branch, so an unknown kind never throws
     * here.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> Braze.e(ref)
        1 -> Braze.cc(ref)
        2 -> Braze.dx(ref)
        3 -> j.a(ref)
        else -> ValidationUtils.e(ref)
    }
}
