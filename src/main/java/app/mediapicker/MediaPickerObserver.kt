/*
 * Ties a media picker registration to a lifecycle. onCreate registers a contract and result
 * handler with the registry under one fixed key, and onDestroy calls b() on that registration and
 * passes the scope built at construction to AB.e. launcherMode 1 selects ResultContract(5) with
 * GalleryResultHandler; any other mode goes to MediaPickerContract with OnResultMapperAdapter.
 * onDestroy must follow onCreate, because reading pickerContract earlier throws.
 */
package app.mediapicker

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.camera.media.CameraCallbacks
import com.rallemex.rallemex.ui.gallery.GalleryResultHandler
import com.rallemex.rallemex.ui.gallery.OnResultMapperAdapter
import contract.ResultContract
import f40.AB
import k40.M
import app.ui3.ForwardingFunction

public class MediaPickerObserver(
    private val registry: v.H,
    private val launcherMode: Int,
    private val resultCallback: CameraCallbacks?,
    private val callbackHolder: ForwardingFunction?
) : DefaultLifecycleObserver {

    private lateinit var pickerContract: v.G
    private val scope = AB.a(app.facebook.login.D.aj(AB.b(), M.a.d))

    override fun onCreate(owner: LifecycleOwner) {
        pickerContract = if (launcherMode == 1) {
            registry.d(
                "VisualMediaLauncherRegistry.Key",
                ResultContract(5),
                GalleryResultHandler(this)
            )
        } else {
            registry.d(
                "VisualMediaLauncherRegistry.Key",
                MediaPickerContract(launcherMode),
                OnResultMapperAdapter(this)
            )
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        pickerContract.b()
        AB.e(scope)
    }
}
