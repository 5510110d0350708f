/*
 * Camera action carrying the text shown in an error toast.
 */
package app.brarevan

data class ShowToastError(
    val message: String
) : CameraAction
