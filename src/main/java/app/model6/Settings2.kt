/*
 * Holds app settings parsed from JSON by Moshi, using the name given on each field, and passes
 * them between Android components as a Parcelable. writeToParcel writes every property in
 * declaration order, and CREATOR.createFromParcel reads them back in that same order. The two must
 * change together: adding, removing or reordering a value in one but not the other shifts every
 * later read. Booleans travel as ints, 1 for true and 0 for false. The reader decodes each
 * nullable value as an int marker, where 0 means null, followed by the value, and the nullable Int
 * lists as a marker, a count and then the elements.
 */
package app.model6

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import app.format.ValueHelpers
import hashing.HashCombiner

/**
 * The parameter order is the order the parcel uses. The four trailing properties default to null,
 * so Kotlin callers can leave them out.
 */
data class Settings2(
    @field:Json(name = "cacheTime") val cacheTime: Int,
    @field:Json(name = "hasTermsOfServiceContract") val hasTermsOfServiceContract: Boolean,
    @field:Json(name = "hasPrivacyPolicyContract") val hasPrivacyPolicyContract: Boolean,
    @field:Json(name = "customizeProductUploadUrl") val customizeProductUploadUrl: String,
    @field:Json(name = "arMessageTimeAndroid") val arMessageTimeAndroid: Int,
    @field:Json(name = "isRateUs") val isRateUs: Boolean,
    @field:Json(name = "showCustomerCards") val showCustomerCards: Boolean,
    @field:Json(name = "csCargoCampaignMinPrice") val csCargoCampaignMinPrice: Double,
    @field:Json(name = "isShowOrderTrackingIvr") val isShowOrderTrackingIvr: Boolean,
    @field:Json(name = "isGoogleLoginActive") val isGoogleLoginActive: Boolean,
    @field:Json(name = "isFacebookLoginActive") val isFacebookLoginActive: Boolean,
    @field:Json(name = "categoryQueryParams") val categoryQueryParams: List<String>,
    @field:Json(name = "facebookOrganicUserAnalyticsEnabled") val facebookOrganicUserAnalyticsEnabled: Boolean,
    @field:Json(name = "ivrAssistantDomainUrl") val ivrAssistantDomainUrl: String,
    @field:Json(name = "isVoucherEnabled") val isVoucherEnabled: Boolean,
    @field:Json(name = "numberOfDigitsToVerification") val numberOfDigitsToVerification: Int,
    @field:Json(name = "recommendedProductCount") val recommendedProductCount: Int?,
    @field:Json(name = "showWallet") val showWallet: Boolean,
    @field:Json(name = "productDescriptionMaxLine") val productDescriptionMaxLine: Int,
    @field:Json(name = "productFeaturesMaxLine") val productFeaturesMaxLine: Int,
    @field:Json(name = "rateUsPopupDayAfterNotActionCustomer") val rateUsPopupDayAfterNotActionCustomer: Int,
    @field:Json(name = "rateUsPopupDayAfterActionCustomer") val rateUsPopupDayAfterActionCustomer: Int,
    @field:Json(name = "rateUsPages") val rateUsPages: List<Int>?,
    @field:Json(name = "isLegalPermissionEnabledOnVouchers") val isLegalPermissionEnabledOnVouchers: Boolean,
    @field:Json(name = "showCloseAccountButtonAppPlatformTypes") val showCloseAccountButtonAppPlatformTypes: List<Int>?,
    @field:Json(name = "showAddNewCardButton") val showAddNewCardButton: Boolean,
    @field:Json(name = "isCropActiveForAndroid") val isCropActiveForAndroid: Boolean,
    @field:Json(name = "showMissingPhotoPopup") val showMissingPhotoPopup: Boolean,
    @field:Json(name = "paymentSecurityInfoText") val paymentSecurityInfoText: String,
    @field:Json(name = "isLoyaltyEnabled") val isLoyaltyEnabled: Boolean?,
    @field:Json(name = "remindDaysAgo") val remindDaysAgo: Int? = null,
    @field:Json(name = "sampleRate") val sampleRate: Double? = null,
    @field:Json(name = "showBanner") val showBanner: Boolean? = null,
    @field:Json(name = "version") val version: String? = null
) : Parcelable {

    /** Rating is asked for only while the server turns the rate-us popup on. */
    fun canRateNow(): Boolean = isRateUs

    // The string form is labelled "Settings", not with the class name.
    override fun toString(): String =
        "Settings(cacheTime=$cacheTime" +
            ", hasTermsOfServiceContract=$hasTermsOfServiceContract" +
            ", hasPrivacyPolicyContract=$hasPrivacyPolicyContract" +
            ", customizeProductUploadUrl=$customizeProductUploadUrl" +
            ", arMessageTimeAndroid=$arMessageTimeAndroid" +
            ", isRateUs=$isRateUs" +
            ", showCustomerCards=$showCustomerCards" +
            ", csCargoCampaignMinPrice=$csCargoCampaignMinPrice" +
            ", isShowOrderTrackingIvr=$isShowOrderTrackingIvr" +
            ", isGoogleLoginActive=$isGoogleLoginActive" +
            ", isFacebookLoginActive=$isFacebookLoginActive" +
            ", categoryQueryParams=$categoryQueryParams" +
            ", facebookOrganicUserAnalyticsEnabled=$facebookOrganicUserAnalyticsEnabled" +
            ", ivrAssistantDomainUrl=$ivrAssistantDomainUrl" +
            ", isVoucherEnabled=$isVoucherEnabled" +
            ", numberOfDigitsToVerification=$numberOfDigitsToVerification" +
            ", recommendedProductCount=$recommendedProductCount" +
            ", showWallet=$showWallet" +
            ", productDescriptionMaxLine=$productDescriptionMaxLine" +
            ", productFeaturesMaxLine=$productFeaturesMaxLine" +
            ", rateUsPopupDayAfterNotActionCustomer=$rateUsPopupDayAfterNotActionCustomer" +
            ", rateUsPopupDayAfterActionCustomer=$rateUsPopupDayAfterActionCustomer" +
            ", rateUsPages=$rateUsPages" +
            ", isLegalPermissionEnabledOnVouchers=$isLegalPermissionEnabledOnVouchers" +
            ", showCloseAccountButtonAppPlatformTypes=$showCloseAccountButtonAppPlatformTypes" +
            ", showAddNewCardButton=$showAddNewCardButton" +
            ", isCropActiveForAndroid=$isCropActiveForAndroid" +
            ", showMissingPhotoPopup=$showMissingPhotoPopup" +
            ", paymentSecurityInfoText=$paymentSecurityInfoText" +
            ", isLoyaltyEnabled=$isLoyaltyEnabled)"

    // Returning 0 means the parcel carries no special objects such as file descriptors.
    override fun describeContents(): Int = 0

    // flags is never read, so a value written as a return value is encoded the same way as any
    // other.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cacheTime)
        // The reader turns each of these ints back into a Boolean by testing "not equal to 0".
        parcel.writeInt(if (hasTermsOfServiceContract) 1 else 0)
        parcel.writeInt(if (hasPrivacyPolicyContract) 1 else 0)
        parcel.writeString(customizeProductUploadUrl)
        parcel.writeInt(arMessageTimeAndroid)
        parcel.writeInt(if (isRateUs) 1 else 0)
        parcel.writeInt(if (showCustomerCards) 1 else 0)
        parcel.writeDouble(csCargoCampaignMinPrice)
        parcel.writeInt(if (isShowOrderTrackingIvr) 1 else 0)
        parcel.writeInt(if (isGoogleLoginActive) 1 else 0)
        parcel.writeInt(if (isFacebookLoginActive) 1 else 0)
        // The reader rebuilds this with createStringArrayList and forces the result non-null with
        // !!.
        parcel.writeStringList(categoryQueryParams)
        parcel.writeInt(if (facebookOrganicUserAnalyticsEnabled) 1 else 0)
        parcel.writeString(ivrAssistantDomainUrl)
        parcel.writeInt(if (isVoucherEnabled) 1 else 0)
        parcel.writeInt(numberOfDigitsToVerification)
        // For null, only a 0 marker is written. Otherwise the reader expects a nonzero marker
        // followed by the Int, so the helper, given 1 and the value, must produce that pair. For
        // example, null is read as 0, and 5 is read as 1 then 5.
        if (recommendedProductCount == null) parcel.writeInt(0) else ValueHelpers.writeIntPair(parcel, 1, recommendedProductCount)
        parcel.writeInt(if (showWallet) 1 else 0)
        parcel.writeInt(productDescriptionMaxLine)
        parcel.writeInt(productFeaturesMaxLine)
        parcel.writeInt(rateUsPopupDayAfterNotActionCustomer)
        parcel.writeInt(rateUsPopupDayAfterActionCustomer)
        // For null, only the 0 marker is written. Otherwise createFromParcel reads a marker, then
        // a count n, then n ints through MutableList(n), so the header helper must supply the
        // marker and the size before this loop writes the elements from the iterator it returns.
        // For example, [3, 7] must be read as 1, 2, 3, 7.
        if (rateUsPages == null) parcel.writeInt(0) else {
            val iterator = HashCombiner.writeListHeader(parcel, 1, rateUsPages)
            // Each element is cast to Number and narrowed with toInt, so it lines up with the
            // single readInt the reader uses per element.
            while (iterator.hasNext()) parcel.writeInt((iterator.next() as Number).toInt())
        }
        parcel.writeInt(if (isLegalPermissionEnabledOnVouchers) 1 else 0)
        // This uses the same marker, count and elements layout as rateUsPages, and the reader
        // decodes it with the same expression.
        if (showCloseAccountButtonAppPlatformTypes == null) parcel.writeInt(0) else {
            val iterator = HashCombiner.writeListHeader(parcel, 1, showCloseAccountButtonAppPlatformTypes)
            while (iterator.hasNext()) parcel.writeInt((iterator.next() as Number).toInt())
        }
        parcel.writeInt(if (showAddNewCardButton) 1 else 0)
        parcel.writeInt(if (isCropActiveForAndroid) 1 else 0)
        parcel.writeInt(if (showMissingPhotoPopup) 1 else 0)
        parcel.writeString(paymentSecurityInfoText)
        // The reader gives null on a 0 marker. Otherwise it reads one more int and treats any
        // nonzero value as true, so a false value must arrive as 0 after the marker.
        if (isLoyaltyEnabled == null) parcel.writeInt(0) else HashCombiner.writeBooleanValue(parcel, 1, isLoyaltyEnabled)
        // Here the marker and value are written inline. For example, 3 becomes 1, 3 and null
        // becomes 0.
        if (remindDaysAgo == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(remindDaysAgo) }
        // This follows the same marker pattern, but the value is a double, which the reader takes
        // back with readDouble.
        if (sampleRate == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(sampleRate) }
        // A present flag takes two ints, the marker and then the value. So true is 1, 1; false is
        // 1, 0; and null is a single 0.
        if (showBanner == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(if (showBanner) 1 else 0) }
        // version is the only string written without a marker. writeString carries null itself and
        // readString returns it as null, unlike the three non-null strings, which the reader
        // forces with !!.
        parcel.writeString(version)
    }

    // Holds CREATOR, which Android's Parcelable machinery looks up by that name to rebuild
    // instances.
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Settings2> {
            // Kotlin evaluates named arguments in the order they are written, and that order is
            // what ties each read to its property. A null in the parcel where
            // customizeProductUploadUrl, ivrAssistantDomainUrl, paymentSecurityInfoText or
            // categoryQueryParams is expected makes the !! throw NullPointerException.
            override fun createFromParcel(parcel: Parcel) = Settings2(
                cacheTime = parcel.readInt(),
                hasTermsOfServiceContract = parcel.readInt() != 0,
                hasPrivacyPolicyContract = parcel.readInt() != 0,
                customizeProductUploadUrl = parcel.readString()!!,
                arMessageTimeAndroid = parcel.readInt(),
                isRateUs = parcel.readInt() != 0,
                showCustomerCards = parcel.readInt() != 0,
                csCargoCampaignMinPrice = parcel.readDouble(),
                isShowOrderTrackingIvr = parcel.readInt() != 0,
                isGoogleLoginActive = parcel.readInt() != 0,
                isFacebookLoginActive = parcel.readInt() != 0,
                categoryQueryParams = parcel.createStringArrayList()!!,
                facebookOrganicUserAnalyticsEnabled = parcel.readInt() != 0,
                ivrAssistantDomainUrl = parcel.readString()!!,
                isVoucherEnabled = parcel.readInt() != 0,
                numberOfDigitsToVerification = parcel.readInt(),
                recommendedProductCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                showWallet = parcel.readInt() != 0,
                productDescriptionMaxLine = parcel.readInt(),
                productFeaturesMaxLine = parcel.readInt(),
                rateUsPopupDayAfterNotActionCustomer = parcel.readInt(),
                rateUsPopupDayAfterActionCustomer = parcel.readInt(),
                rateUsPages = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readInt() },
                isLegalPermissionEnabledOnVouchers = parcel.readInt() != 0,
                showCloseAccountButtonAppPlatformTypes = if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readInt() },
                showAddNewCardButton = parcel.readInt() != 0,
                isCropActiveForAndroid = parcel.readInt() != 0,
                showMissingPhotoPopup = parcel.readInt() != 0,
                paymentSecurityInfoText = parcel.readString()!!,
                isLoyaltyEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                remindDaysAgo = if (parcel.readInt() == 0) null else parcel.readInt(),
                sampleRate = if (parcel.readInt() == 0) null else parcel.readDouble(),
                showBanner = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                version = parcel.readString()
            )
            // Gives the framework a null-filled array of the requested size when it reads typed
            // arrays of Settings2.
            override fun newArray(size: Int): Array<Settings2?> = arrayOfNulls(size)
        }
    }
}
