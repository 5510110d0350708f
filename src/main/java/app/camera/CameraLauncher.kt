/*
 * Starts the camera activity for a result and forwards that result to a handler.
 * registerCameraLauncher wires the parts together: it registers the activity-result launcher, sets
 * the lifecycle action that captures the fragment's context, and adds the launcher as a lifecycle
 * observer, so onCreate fills in context before launch can use it. launch stores the config in
 * ConfigHolder and then starts CameraXActivity with the config as an extra.
 */
package app.camera

import android.content.Context
import android.content.Intent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.camera.recording.ConfigHolder
import app.datepicker.ActionInvoker
import com.rallemex.library.camera.CameraXActivity
import com.rallemex.library.camera.presenter.capture.Config
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.rallemex.library.camera.handleCameraResult
import kotlinx.coroutines.launch

class CameraLauncher(val resultHandler: (CameraParcelable) -> Any?) : DefaultLifecycleObserver {

    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if launch runs before they
     * are set.
     */
    lateinit var launcher: ActivityResultLauncher<Intent>
    lateinit var context: Context

    /**
     * Default action, replaced by registerCameraLauncher; onCreate of the observed lifecycle runs
     * whichever action is set at that time.
     */
    var lifecycleAction: (CameraLauncher) -> Any? = ActionInvoker(17)

    fun launch(config: Config) {
        val context = this.context
        // Stored before launching so that code calling ConfigHolder.currentConfig(), such as the
        // dependency factory, sees this config.
        ConfigHolder.update(config)
        val intent = Intent(context, CameraXActivity::class.java).putExtra(
            "CameraXActivity.ARG",
            config
        )
        launcher.launch(intent)
    }

    override fun onCreate(owner: LifecycleOwner) {
        lifecycleAction(this)
    }
}

/**
 * Registers a camera launcher on the fragment: the camera activity's result reaches handler
 * through handleCameraResult once the fragment is resumed.
 */
fun Fragment.registerCameraLauncher(handler: (CameraParcelable) -> Any?): CameraLauncher {
    val cameraLauncher = CameraLauncher(handler)
    // The result is handled in a coroutine on the fragment's lifecycleScope, which is cancelled
    // when the fragment is destroyed.
    cameraLauncher.launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        lifecycleScope.launch { cameraLauncher.handleCameraResult(this@registerCameraLauncher, result) }
    }
    // Runs from onCreate, so requireContext is called only after the fragment has been created.
    cameraLauncher.lifecycleAction = { it.context = requireContext() }
    lifecycle.addObserver(cameraLauncher)
    return cameraLauncher
}
