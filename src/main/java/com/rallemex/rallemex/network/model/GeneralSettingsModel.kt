/*
 * Gathers the app-wide settings sections into one model, each section in its own type; nullable
 * sections such as whatsApp, imageModel, garvaDexBanner and garvaDex may be missing, while the
 * rest are always present.
 */
package com.rallemex.rallemex.network.model

import androidx.annotation.Keep

@Keep
data class GeneralSettingsModel(
        val companyInformation: CompanyInformation,
        val settings: Settings,
        val appShare: AppShare,
        val validations: Validations,
        val receiverPhoneCheckbox: ReceiverPhoneCheckbox,
        val whatsApp: WhatsApp?,
        val imageModel: ImageModel?,
        val contactStatus: ContactStatus?,
        val homepageSwitchPopup: SwitchPopup,
        val flowerGiftExtraSwitchButton: GiftExtraItemModel?,
        val customizableProductPhotoUploadInfo: CustomizableProductPhotoUploadInfo?,
        val garvaDexBanner : GarvaDexBanner?,
        val garvaDex: GarvaDex?
)
