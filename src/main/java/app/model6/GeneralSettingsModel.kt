/*
 * Holds the general settings payload, with each property read from the JSON key named in its @Json
 * annotation. Most nested blocks are nullable, so readers must handle their absence.
 * ivrAnimationDelay defaults to null, and loginPage defaults to a LoginPage with no info messages.
 */
package app.model6

import com.squareup.moshi.Json

/**
 * companyInformation, settings, validations and homepageSwitchPopup are non-nullable and have no
 * default, so every construction must supply all four.
 */
data class GeneralSettingsModel(
    @Json(name = "companyInformation") val companyInformation: CompanyInformation,
    @Json(name = "settings") val settings: Settings2,
    @Json(name = "validations") val validations: Validations,
    @Json(name = "whatsApp") val whatsApp: WhatsAppLink?,
    @Json(name = "imageModel") val imageModel: ImageModel?,
    @Json(name = "contactStatus") val contactStatus: ContactStatus?,
    @Json(name = "homepageSwitchPopup") val homepageSwitchPopup: SwitchPopup,
    @Json(name = "flowerGiftExtraSwitchButton") val flowerGiftExtraSwitchButton: GiftExtraItemModel?,
    @Json(name = "customizableProductPhotoUploadInfo") val customizableProductPhotoUploadInfo: CustomizableProductPhotoUploadInfo?,
    @Json(name = "garvaDexBanner") val garvaDexBanner: GarvaDexBanner?,
    @Json(name = "garvaDex") val garvaDex: GarvaDex?,
    @Json(name = "garvaDexSearchBanner") val garvaDexSearchBanner: GarvaDexSearchBanner?,
    @Json(name = "ivrAnimationDelay") val ivrAnimationDelay: Int? = null,
    @Json(name = "loginPage") val loginPage: LoginPage = LoginPage(null)
) {
    /** The settings block under the name its session readers use. */
    val settingsValue: Settings2 get() = settings
}

/** The login and register page's part of the settings: the info messages shown on the form. */
data class LoginPage(
    @Json(name = "infoMessages") val infoMessages: List<String>?
)
