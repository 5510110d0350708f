/*
 * Camera action asking to open the camera with a capture Config.
 */
package app.brarevan

import com.rallemex.library.camera.presenter.capture.Config

data class OpenCamera(
    val config: Config
) : CameraAction
