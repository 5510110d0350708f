/*
 * Closed set of camera outcomes, all parcelable, so a handler can match them exhaustively.
 */
package app.camera

sealed interface CameraResult : CameraParcelable
