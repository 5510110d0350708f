// Stand-ins for media3's MediaLoadData and MediaSourceEventListener (not served here).
package app.media

class Config2(@JvmField val dataType: Int, @JvmField val format: Any?)

interface SourceEventListener {
    fun onFormatChanged(windowIndex: Int, periodId: Any?, config: Config2)
}
