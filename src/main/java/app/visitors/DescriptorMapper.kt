/*
 * Maps a value by kind: kind 0 returns a Descriptor's containingDeclaration, and any other kind
 * passes the value as a Declaration to A.l.
 */
package app.visitors

import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.A

class DescriptorMapper(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> (o as Descriptor).containingDeclaration
        else -> A.l(o as Declaration)
    }

    companion object {
        @JvmField
        val INSTANCE = DescriptorMapper(0)
    }
}
