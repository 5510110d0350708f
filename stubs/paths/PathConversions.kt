// Stand-in for okio's File-to-Path conversion; calls okio.
package paths

import java.io.File
import okio.Path
import okio.Path.Companion.toOkioPath

object PathConversions {
    @JvmStatic fun toPath(file: File): Path = file.toOkioPath()
}
