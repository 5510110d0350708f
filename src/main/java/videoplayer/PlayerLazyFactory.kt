/*
 * Builds a lazily created dependency by type code: 0 gives the audio manager, and any other code
 * gives a new controls controller.
 */
package videoplayer

import app.ui3.getAudioManager
import com.rallemex.rallemex.ui.videoplayer.FullScreenVideoPlayerFragment

class PlayerLazyFactory(
    private val fragment: FullScreenVideoPlayerFragment,
    private val type: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (type) {

            0 -> fragment.requireContext().getAudioManager()

            else -> PlayerControlsController(fragment)
        }
    }
}
