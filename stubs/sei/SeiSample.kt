// Stand-ins for ExoPlayer's ReorderingSeiMessageQueue sample (the SEI buffers of one presentation
// time, ordered by that time) and its consumer, as the app's copy of the queue names them.
package sei

import media.ParsableBytes

class SeiSample : Comparable<SeiSample> {
    var timeUs: Long = 0L
    val buffers = ArrayList<ParsableBytes>()

    override fun compareTo(other: SeiSample): Int = timeUs.compareTo(other.timeUs)
}

fun interface SeiConsumer {
    fun consume(timeUs: Long, seiBuffer: ParsableBytes)
}
