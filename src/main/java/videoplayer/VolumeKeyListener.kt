/*
 * Steps the music stream volume by one on each volume key press, kept between zero and the stream
 * maximum, and after a change shows the controls and resyncs the seek bar. Only key-down events
 * are handled, and other keys fall through.
 */
package videoplayer

import android.media.AudioManager
import android.view.KeyEvent
import android.view.View
import com.rallemex.rallemex.ui.videoplayer.FullScreenVideoPlayerFragment

// Handles the hardware volume keys by adjusting the music stream and showing the volume controls.
class VolumeKeyListener(
    private val fragment: FullScreenVideoPlayerFragment
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {

        // Returning false leaves non-down events, such as key-up, unconsumed so other handlers can
        // still receive them.
        if (event.action != KeyEvent.ACTION_DOWN) return false

        when (keyCode) {

            KeyEvent.KEYCODE_VOLUME_UP -> {

                val cur = fragment.audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC)

                val max = fragment.audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC)

                // At the maximum the press is still consumed, but nothing changes, not even the
                // controls.
                if (cur < max) {

                    // Flag 0 requests no system volume UI, leaving the player's own bar as the
                    // only indicator.
                    fragment.audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        cur + 1,
                        0
                    )

                    fragment.playerController.showControls()
                    fragment.playerController.syncVolume()
                }

                return true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {

                val cur = fragment.audioManager
                    .getStreamVolume(AudioManager.STREAM_MUSIC)

                if (cur > 0) {

                    fragment.audioManager.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        cur - 1,
                        0
                    )

                    fragment.playerController.showControls()
                    fragment.playerController.syncVolume()

                    return true
                }

                return true
            }
        }

        return false
    }
}
