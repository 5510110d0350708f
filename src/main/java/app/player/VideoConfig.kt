/*
 * Holds settings for playing one video; construction throws IllegalArgumentException when volume
 * lies outside 0 to 1 or the start position is negative.
 */
package app.player

import androidx.media3.common.Player

data class VideoConfig(
    val videoPath: String,
    val startPositionMs: Long,
    val autoPlay: Boolean,
    val volume: Float = 1f,
    @Player.RepeatMode val repeatMode: Int = Player.REPEAT_MODE_OFF,
    val cacheConfig: CacheConfig = CacheConfig()
) {
    init {
        require(volume in 0.0f..1.0f) { "Volume must be between 0.0 and 1.0" }
        require(startPositionMs >= 0L) { "Start position cannot be negative" }
    }
}
