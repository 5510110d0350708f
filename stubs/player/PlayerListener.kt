// Stand-in for a media3 player listener that holds its player.
package player

import androidx.media3.common.Player

class PlayerListener(@JvmField val player: Player)
