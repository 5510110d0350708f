// Stand-in for kotlin-reflect's internal JVM annotation names and DescriptorVisibility.
package jvminfo

import naming.ClassIdentifier

object KnownAnnotations {
    @JvmField val marker = ClassIdentifier("kotlin.jvm.internal", "SourceDebugExtension")
}

class VisibilityKind(val name: String)
