/*
 * A Frame carrying the camera Config to open the camera with.
 */
package app.refund

import com.rallemex.library.camera.presenter.capture.Config

data class OpenCamera(
    val config: Config
) : Frame
