// Stand-in for media3's AudioManagerCompat holder (the audio manager, filled once).
package audio

import android.media.AudioManager

object AudioManagerHolder {
    @JvmField @Volatile var audioManager: AudioManager? = null
}
