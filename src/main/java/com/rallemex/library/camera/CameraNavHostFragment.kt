package com.rallemex.library.camera

import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import app.camera.PictureResult
import app.camera.VideoResult
import com.rallemex.library.camera.preview.CameraFragmentNavigation
import com.rallemex.rallemex.R

/**
 * The camera activity's page host (libraries_activity_camera_x): the capture previews, its pages,
 * ask it to retake (back to the camera) or to use the capture, which the activity hands back as
 * the camera's finished capture does.
 */
class CameraNavHostFragment : NavHostFragment(), CameraFragmentNavigation {
    override fun onTakePicture() {
        navController.popBackStack()
    }

    override fun takeAction(path: String) {
        val activity = requireActivity() as CameraXActivity
        val file = activity.run { Uri.parse(path).getRealPathFromUri() } ?: path
        val isVideo = navController.currentDestination?.id == R.id.cameraXVideoPreviewFragment
        activity.returnResult(if (isVideo) VideoResult(file) else PictureResult(file))
    }
}
