// Stand-in for media3's ExoPlayer (androidx.media3:media3-exoplayer, not served by the registries here): a Player; decodes nothing.
package androidx.media3.exoplayer

import androidx.media3.common.Player

interface ExoPlayer : Player
