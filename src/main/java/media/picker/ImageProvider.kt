package media.picker

import android.os.Parcelable

/**
 * Where the customize screen takes its images from: the phone's gallery, the camera or documents.
 * [method] is the source label sent with the upload events.
 */
sealed interface ImageProvider : Parcelable {
    val method: String
}
