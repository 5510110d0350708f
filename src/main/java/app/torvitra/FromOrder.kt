/*
 * Parcelable customize arguments with the same customization list, product name and images as
 * FromDetail, plus customer and order tokens.
 */
package app.torvitra

import android.os.Parcelable
import com.rallemex.rallemex.torvitra.model.CustomizeArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class FromOrder(
    val customerToken: String,
    val orderToken: String,
    val customizationList: List<Parcelable?>,
    val productName: String,
    val productImages: List<String>
) : CustomizeArgs, Parcelable
