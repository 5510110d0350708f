// Stand-in for media3's C constants (androidx.media3:media3-common, not served here): the nil UUID.
package mediaconstants

import java.util.UUID

object MediaConstants {
    @JvmField val nilUuid = UUID(0L, 0L)
}
