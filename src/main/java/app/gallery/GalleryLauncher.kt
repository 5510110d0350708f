package app.gallery

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.flow.PhotoSelection
import app.flow.TimingDefaults
import com.rallemex.library.gallery.ui.activity.GalleryControllerActivity
import com.rallemex.library.gallery.ui.activity.GalleryResultReader
import com.rallemex.library.gallery.ui.activity.OpenArg
import media.picker.GalleryFragmentRequirement

/**
 * Opens the gallery from a screen that is already running: the launcher is registered on the
 * activity's result registry for this one pick and unregistered when the result comes back.
 */
object GalleryLauncher {
    /**
     * Lets the user pick up to requirement.maxSelection images; the picked photo (or document)
     * paths reach [onResult]. A cancelled pick delivers nothing.
     */
    fun request(fragment: Fragment, requirement: GalleryFragmentRequirement, onResult: (List<String>) -> Unit) {
        val registry = fragment.requireActivity().activityResultRegistry
        lateinit var launcher: ActivityResultLauncher<Intent>
        launcher = registry.register("GalleryLauncher.request", ActivityResultContracts.StartActivityForResult()) { result ->
            launcher.unregister()
            val data = result.data
            if (result.resultCode == Activity.RESULT_OK && data != null) {
                GalleryResultReader.deliverResult(data) { picked ->
                    when (picked) {
                        is SelectedPhotos -> onResult(picked.photos)
                        is SelectedDocuments -> onResult(picked.documents)
                        else -> Unit
                    }
                }
            }
        }
        val selection = PhotoSelection(requirement.maxSelection)
        // The gallery's activity and view model read the open mode here (as gallery.GalleryLauncher sets it).
        TimingDefaults.DEFAULT = selection
        val intent = Intent(fragment.requireContext(), GalleryControllerActivity::class.java)
            .putExtra("GalleryControllerActivity_Arg", OpenArg(selection))
        launcher.launch(intent)
    }
}
