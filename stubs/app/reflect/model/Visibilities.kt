// Stand-in for kotlin-reflect's DescriptorVisibilities, as the app's copy of its caller factory
// names it: the library's own INTERNAL visibility.
package app.reflect.model

import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibility

object Visibilities {
    @JvmField
    val INTERNAL: DescriptorVisibility = DescriptorVisibilities.INTERNAL
}
