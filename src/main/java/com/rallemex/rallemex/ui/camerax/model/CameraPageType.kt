/*
 * Two camera screen modes, picture or video, that can be passed in Android parcels.
 */
package com.rallemex.rallemex.ui.camerax.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class CameraPageType : Parcelable {
    Picture, Video
}
