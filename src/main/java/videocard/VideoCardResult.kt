package videocard

import android.os.Parcelable

/** The video card that the create/update screen hands back. */
data class VideoCardResult(val videoCard: Parcelable?)
