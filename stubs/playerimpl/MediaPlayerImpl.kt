// Stand-in for the media player library's player implementation (ExoPlayer's ExoPlayerImpl; not
// served by any registry reachable here). Keeps only the track selection parameters it is given.
package playerimpl

import playerbase.BasePlayerImpl

open class MediaPlayerImpl : BasePlayerImpl() {
    private var trackParameters: Any? = null
    fun getTrackParameters(): Any? = trackParameters
    fun setTrackParameters(parameters: Any?) { trackParameters = parameters }
}
