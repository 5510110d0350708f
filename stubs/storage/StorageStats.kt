// Stand-in for CameraX video's OutputStorage: the free bytes of the storage a recording is written to.
package storage

import android.net.Uri
import android.os.Environment
import android.os.StatFs

object StorageStats {
    @JvmStatic
    fun availableBytes(uri: Uri?): Long = StatFs(Environment.getDataDirectory().path).availableBytes
}
