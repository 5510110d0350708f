// Stand-in for the picture selector's preview page (its magical zoom view, told the start position of
// the opening animation), as the app's copied task branch calls it; draws nothing.
package preview

class PreviewPage(@JvmField val magicalView: MagicalView)

open class MagicalView {
    /** Sets the opening animation's start position; the stand-in keeps it only. */
    open fun k(x: Int, y: Int) {
        startX = x
        startY = y
    }

    @JvmField var startX = 0
    @JvmField var startY = 0
}
