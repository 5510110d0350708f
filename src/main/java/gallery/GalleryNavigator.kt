package gallery

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.flow.TimedParcelable
import app.flow.TimingDefaults
import app.gallery.CanceledResult
import com.rallemex.library.gallery.GalleryController
import com.rallemex.library.gallery.ui.activity.GalleryControllerActivity
import com.rallemex.library.gallery.ui.activity.GalleryResultReader
import com.rallemex.library.gallery.ui.activity.OpenArg

/**
 * Opens the gallery for a screen that keeps no launcher of its own: [selection] gives what may be
 * picked, [onResult] gets the pick (or CanceledResult). The activity's result registry is used
 * under a fixed key, so this can run after the screen has started; the registration ends with the
 * result.
 */
object GalleryNavigator {

    fun open(fragment: Fragment, selection: () -> TimedParcelable, onResult: (GalleryController.Result) -> Unit) {
        val registry = fragment.requireActivity().activityResultRegistry
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = registry.register("GalleryNavigator.Key", ActivityResultContracts.StartActivityForResult()) { result ->
            launcher.unregister()
            if (result.resultCode == Activity.RESULT_OK) {
                GalleryResultReader.deliverResult(result.data!!, onResult)
            } else onResult(CanceledResult)
        }
        // Like GalleryLauncher, the selection is also kept as the shared default.
        val arg = selection()
        TimingDefaults.DEFAULT = arg
        launcher.launch(
            Intent(fragment.requireContext(), GalleryControllerActivity::class.java)
                .putExtra("GalleryControllerActivity_Arg", OpenArg(arg))
        )
    }
}
