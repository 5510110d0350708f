/*
 * A function object whose mode, fixed at construction, picks what to do with the stored Long:
 * return it, seek a player with it, or hand it with the argument to b_2.b or g.b.
 */
package flow.ops

import androidx.media3.exoplayer.ExoPlayer
import com.braze.requests.framework.b_2
import com.braze.requests.framework.g
import com.braze.requests.framework.h
import playback.PlayerCore

class LongArgAction(val mode: Int, val address: Long) : (Any?) -> Any? {

    override fun invoke(scope: Any?): Any? {
        return when (mode) {
            0 -> address
            1 -> {
                // The argument must be an ExoPlayer that is also a PlayerCore, or a cast throws
                // ClassCastException.
                val player = scope as ExoPlayer
                (player as PlayerCore).seekWithCommand(5, address)
                Unit
            }
            2 -> b_2.b(address, scope as h)
            else -> g.b(address, scope as b_2)
        }
    }
}
