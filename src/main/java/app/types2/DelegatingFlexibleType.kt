/*
 * Wraps an AB as an M that also implements J, with br returning the wrapped value. The copying
 * operations be and bn_2 apply their change to the delegate and then rewrap it, so the wrapper
 * survives. s takes replacement.ap() and, when AT.f or AT.e holds, applies bk_2(false) to it. For
 * a Q it does this to each bound instead and rebuilds the result through C.
 */
package app.types2

import app.kotlin.types.AB
import app.kotlin.types.AI
import app.kotlin.types.AT
import app.kotlin.types.AV
import p30.C
import p30.J
import app.kotlin.types.M
import p30.Q
import app.kotlin.types.X

class DelegatingFlexibleType(private val delegate: AB) : M(), J {

    override fun br(): AB = delegate

    override fun bv(ab: AB): M =
        DelegatingFlexibleType(ab)

    override fun s(replacement: X): AV {
        val exactType = replacement.ap()
        when {
            AT.f(exactType) || AT.e(exactType) -> {
                // An AB result is rewrapped only when AT.f holds. If only AT.e holds, the
                // bk_2(false) result is returned without the wrapper.
                return when (exactType) {
                    is AB -> {
                        val res = exactType.bk_2(false)

                        when {
                            AT.f(exactType) -> DelegatingFlexibleType(res)
                            else -> res
                        }
                    }
                    is Q -> {
                        // Both bounds are handled the same way as a single simple type
                        val lowerType = exactType.b.let {
                            val l = it.bk_2(false)
                            if (AT.f(it)) DelegatingFlexibleType(l) else l
                        }

                        val upperType = exactType.c.let {
                            val u = it.bk_2(false)
                            if (AT.f(it)) DelegatingFlexibleType(u) else u
                        }

                        C.aj(C.g(lowerType, upperType), C.h(exactType))
                    }
                }
            }
            else -> return exactType
        }
    }

    override fun al(): Boolean = false

    override fun be(newAttributes: AI): AV =
        DelegatingFlexibleType(delegate.bn_2(newAttributes))

    /**
     * With true, the delegate's own bk_2(true) result is returned unwrapped. With false, the
     * wrapper returns itself.
     */
    override fun bk_2(z: Boolean): AB {
        return when {
            z -> delegate.bk_2(true)
            else -> this
        }
    }

    override fun bn_2(newAttributes: AI): AB =
        DelegatingFlexibleType(delegate.bn_2(newAttributes))

    override fun u(): Boolean = true
}
