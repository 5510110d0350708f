// Stand-in for CameraX's internal holders the app's CameraCallbacks names: the JPEG step's quirk holder (kind 8: holds IncorrectJpegMetadataQuirk or null) and the encoder's end-of-stream callback (kind 15); does nothing on the result.
package handlers

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import com.google.common.util.concurrent.FutureCallback
import quirkset.QuirkSet

class CallbackHolder(@JvmField val kind: Int, @JvmField val value: Any?) : FutureCallback<Any?> {

    constructor(quirks: QuirkSet) : this(8, quirks.get(IncorrectJpegMetadataQuirk::class.java))

    override fun onSuccess(result: Any?) {}

    override fun onFailure(t: Throwable) {}
}
