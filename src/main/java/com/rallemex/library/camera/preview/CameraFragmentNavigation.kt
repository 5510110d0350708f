package com.rallemex.library.camera.preview

/** What a capture preview asks of the camera screen holding it: retake, or use the capture. */
interface CameraFragmentNavigation {
    fun onTakePicture()

    fun takeAction(path: String)
}
