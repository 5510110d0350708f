// Stand-in for media3's MediaItem (androidx.media3:media3-common, not served by the registries here): the media's address only.
package androidx.media3.common

class MediaItem private constructor(val uri: String) {
    companion object {
        @JvmStatic
        fun fromUri(uri: String): MediaItem = MediaItem(uri)
    }
}
