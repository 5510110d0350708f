// Stand-in for media3's DrmSession (androidx.media3:media3-exoplayer, not served here): only its exception type.
package androidx.media3.exoplayer.drm

import java.io.IOException

interface DrmSession {
    class DrmSessionException(cause: Throwable?, val errorCode: Int) : IOException(cause)
}
