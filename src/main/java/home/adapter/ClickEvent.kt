/*
 * Bundles what a home-screen tap handler needs into one value: the ClickType plus optional
 * navigation, product, advert, tracking, brand, promotion and shortcut details. Each caller fills
 * only the fields for its kind of tap. The rest keep their null, false or zero defaults.
 */
package home.adapter

import android.view.View
import com.rallemex.rallemex.network.model.AdsModel
import home.adapter.HomeAdapter.ClickType

data class ClickEvent(
    val type: ClickType,
    val link: String? = null,
    val productCode: String? = null,
    val position: Int? = null,
    val productGroupId: Int? = null,
    val productVariantCode: String? = null,
    val isAdvert: Boolean = false,
    val webLink: String? = null,
    val adsModel: AdsModel? = null,
    val widgetName: String? = null,
    val widgetSequence: Int = 0,
    val sharedElement: View? = null,

    val isBrand: Boolean = false,
    val brandName: String? = null,
    val bannerName: String? = null,

    val promotionId: String? = null,
    val isPromotion: Boolean = false,
    val promotionPosition: String? = null,
    val creative: String? = null,
    val isPersonalize: Boolean = false,
    val isShortcut: Boolean = false
)
