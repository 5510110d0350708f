/*
 * Sealed Parcelable set of slider entries, either an image or a video; each has a nullable URL, a
 * position and a legal-permission flag, and a video also has a thumbnail.
 */
package com.seltavel.codex.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Because the class is sealed, a `when` over it only needs Image and Video branches.
 */
sealed class SliderAdapterView(open val url : String?) : Parcelable {
  @Parcelize
  data class Image(override val url : String? = null, val pos:Int = 0,val legalPermissionRequired: Boolean = false) : SliderAdapterView(url)

  @Parcelize
  data class Video(override val url : String? = null,val thumbnail:String? = null, val pos:Int = 0,val legalPermissionRequired: Boolean = false) : SliderAdapterView(url)
}
