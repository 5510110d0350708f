// Stand-in for media3's MediaSource and ProgressiveMediaSource (androidx.media3:media3-exoplayer, not served by the registries here): the media item it was made for; loads nothing.
package androidx.media3.exoplayer.source

import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.extractor.ExtractorsFactory

interface MediaSource {
    val mediaItem: MediaItem
}

class ProgressiveMediaSource private constructor(override val mediaItem: MediaItem) : MediaSource {
    class Factory(val dataSourceFactory: DataSource.Factory, val extractorsFactory: ExtractorsFactory) {
        fun createMediaSource(mediaItem: MediaItem): ProgressiveMediaSource = ProgressiveMediaSource(mediaItem)
    }
}
