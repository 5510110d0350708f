/*
 * Parcelable customize arguments holding a list of customization entries, a product name and a
 * list of product image strings.
 */
package app.torvitra

import android.os.Parcelable
import com.rallemex.rallemex.torvitra.model.CustomizeArgs
import kotlinx.parcelize.Parcelize

@Parcelize
data class FromDetail(
    val customizationList: List<Parcelable?>,
    val productName: String,
    val productImages: List<String>
) : CustomizeArgs, Parcelable
