/*
 * Parcelable model of an optional title, bold text and plain text.
 */
package app.model6

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class BoldTextModel @JvmOverloads constructor(
    @field:Json(name = "title")
    val title: String? = null,
    @field:Json(name = "boldText")
    val boldText: String? = null,
    @field:Json(name = "text")
    val text: String? = null
) : Parcelable
