// Stand-in for media3's TrackGroup with its Formats' sizes (not served here).
package formats

class SizeGroup(@JvmField val entries: Array<Entry>) {
    @JvmField val length = entries.size

    class Entry(@JvmField val width: Int, @JvmField val height: Int)
}
