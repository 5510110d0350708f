/*
 * Holds one price row or, when sectionTitle is set, one section header, with its text, styling and
 * an optional pop-up modal.
 */
package app.format

import androidx.annotation.ColorRes
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.PopUpModal

data class BottomPriceAdapterModel(
    val name: String? = null,
    val value: String? = null,
    @ColorRes val nameColor: Int = R.color.mainColorBlack,
    val prefix: String = "",
    val textSize: Float = 0F,
    val sectionTitle: String? = null,
    val isBold: Boolean = false,
    val popUpModal: PopUpModal? = null
)
