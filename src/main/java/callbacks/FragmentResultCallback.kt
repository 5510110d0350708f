package callbacks

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.rallemex.library.gallery.ui.GalleryControllerFragment

/**
 * Activity results of the gallery's permission gate: kind 0 is the storage permission answer (a
 * grant opens the folders), kind 1 the return from the app settings page (the permission is
 * checked again).
 */
class FragmentResultCallback<T>(val fragment: Fragment, val kind: Int) : ActivityResultCallback<T> {
    override fun onActivityResult(result: T) {
        val controller = fragment as GalleryControllerFragment
        when (kind) {
            0 -> if (result == true) controller.checkStoragePermission()
            else -> controller.checkStoragePermission()
        }
    }
}
