/*
 * Routes an activity result to the callback of a GalleryControllerImpl when kind is 0, or of a
 * GalleryLauncher for any other kind. RESULT_OK results go through
 * GalleryResultReader.deliverResult, and every other code invokes the callback with
 * CanceledResult.
 */
package gallery

import android.app.Activity

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.rallemex.library.gallery.ui.activity.GalleryResultReader

import app.gallery.CanceledResult

class ResultCallback2(
    private val kind: Int,
    private val target: Any
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind and target do not agree.
                val impl = target as GalleryControllerImpl
                val cb = impl.callback
                if (result.resultCode == Activity.RESULT_OK) {
                    // result.data is asserted non-null, so an OK result with no intent throws
                    // here.
                    GalleryResultReader.deliverResult(result.data!!, cb)
                } else cb.invoke(CanceledResult)
            }
            else -> {
                val launcher = target as GalleryLauncher
                val cb = launcher.callback
                if (result.resultCode == Activity.RESULT_OK) {
                    GalleryResultReader.deliverResult(result.data!!, cb)
                } else cb.invoke(CanceledResult)
            }
        }
    }
}
