// Stand-ins for media3's MediaLoadData and MediaSourceEventListener (not served here).
package app.media

class Config2(@JvmField val dataType: Int, @JvmField val format: Any?)

interface SourceEventListener {
    fun onFormatChanged(windowIndex: Int, periodId: Any?, config: Config2)
    fun onLoadError(windowIndex: Int, periodId: Any?, loadEvent: LoadEventInfo, config: Config2, error: java.io.IOException, wasCanceled: Boolean) {}
}

// Stand-in for media3's LoadEventInfo (what one load of a media source was); holds nothing here.
class LoadEventInfo
