/*
 * Opens GalleryControllerActivity for a result from a BaseScreenFragment and passes the outcome to
 * callback through ResultCallback2 with kind 1. The launcher and context fields are filled in
 * inside the withCreate block, so launchGallery has to run after that block, or the lateinit
 * fields throw.
 */
package gallery

import android.content.Context
import android.content.Intent

import com.rallemex.library.gallery.GalleryController

import com.rallemex.library.extension.withCreate
import com.rallemex.library.gallery.ui.activity.GalleryControllerActivity
import com.rallemex.library.gallery.ui.activity.OpenArg

import androidx.activity.result.contract.ActivityResultContracts

import app.flow.TimedParcelable
import app.flow.TimingDefaults

import app.ui.sheet.BaseScreenFragment

import androidx.activity.result.ActivityResultLauncher as ActivityLauncher

class GalleryLauncher(
    val owner: BaseScreenFragment,
    val callback: (GalleryController.Result) -> Unit
) {

    lateinit var launcher: ActivityLauncher<Intent>
    lateinit var context: Context

    init {
        owner.withCreate {
            launcher = owner.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback2(1, this@GalleryLauncher))
            context = owner.requireContext()
        }
    }

    fun launchGallery(arg: TimedParcelable) {
        // Writes arg into the shared TimingDefaults.DEFAULT before launching, and the value stays
        // there after this call returns.
        TimingDefaults.DEFAULT = arg
        val openArg = OpenArg(arg)
        val intent = Intent(context, GalleryControllerActivity::class.java).apply {
            putExtra("GalleryControllerActivity_Arg", openArg)
        }
        launcher.launch(intent)
    }
}
