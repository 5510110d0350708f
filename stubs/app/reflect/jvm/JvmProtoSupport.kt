// Stand-in for kotlin-reflect's JvmProtoBufUtil check of a companion property moved to its
// interface, as the app's copy of its caller factory names it.
package app.reflect.jvm

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil

object JvmProtoSupport {
    @JvmStatic
    fun hasJvmStatic(proto: ProtoBuf.Property): Boolean = JvmProtoBufUtil.isMovedFromInterfaceCompanion(proto)
}
