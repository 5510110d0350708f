package app.camera

import android.os.Parcelable

/**
 * Sealed, so a when over results can be exhaustive over the types in this package.
 */
sealed interface CameraResult : Parcelable
