/*
 * Camera action carrying the TimedParcelable mode for opening a gallery.
 */
package app.brarevan

import app.flow.TimedParcelable

data class OpenGallery(
    val mode: TimedParcelable
) : CameraAction
