// Stand-ins for media3 DefaultTrackSelector's video track info pieces (the selection parameters, a candidate track and the provider interface; not served here).
package selection

import formats.SizeGroup

class SizeProvider(@JvmField val defaultWidth: Int, @JvmField val defaultHeight: Int, @JvmField val allowSwap: Boolean)

class SizeOption(
    @JvmField val rendererIndex: Int,
    @JvmField val group: SizeGroup,
    @JvmField val index: Int,
    @JvmField val provider: SizeProvider,
    @JvmField val support: Int,
    @JvmField val tag: String?,
    @JvmField val requestSize: Int,
    @JvmField val withinViewport: Boolean
)

fun interface ImageCandidateProvider {
    fun createCandidates(rendererIndex: Int, group: SizeGroup, support: IntArray): List<SizeOption>
}
