/*
 * Holds one coupon's data and works out display values and a collect/order state from its type,
 * its collected flag and an order link. Product and CsBranch coupons take their link, description
 * and logo from the first entry of productList, not from their own fields. Both status and
 * getCanCollect depend on that derived link. Only isCollected and orderLink can change after
 * construction, through their setters, while duplicate builds a new instance with chosen fields
 * replaced. writeToParcel and CREATOR must write and read fields in the same order with the same
 * null markers, or every later field is read out of line.
 */
package com.seltavel.codex.models

import android.os.Parcel
import android.os.Parcelable

/**
 * All constructor parameters have defaults, so callers pass only what they have: null for each one
 * except isSpecificAudienceTarget, which defaults to false.
 */
class CouponModel(
    val branchName: String? = null,
    val campaignId: String? = null,
    val categoryName: String? = null,
    val collectButtonUrl: String? = null,
    val currencySymbol: String? = null,
    val discountValue: Double? = null,
    val endDate: String? = null,
    private var isCollected: Boolean? = null,
    val minBasketPrice: Double? = null,
    val couponType: CouponsCouponType? = null,
    private val description: String? = null,
    val logo: String? = null,
    private var orderLink: String? = null,
    val productList: List<CouponsProductModel>? = null,
    val startDate: String? = null,
    val sectionTitle: String? = null,
    val minBasketPriceText: String? = null,
    val discountValueText: String? = null,
    val discountAmountText: String? = null,
    val isSpecificAudienceTarget: Boolean = false,
    val specificAudienceTargetText: String? = null,
    val segmentData: SegmentData? = null

) : Parcelable {

    // Product coupons take their link, text and image from the first product.
    fun getOrderLink() = if (isProductCoupon()) productList?.firstOrNull()?.link else orderLink
    /**
     * Never returns null: a product coupon whose product list is null or empty, or any other
     * coupon with no description, yields an empty string.
     */
    fun getDescription() = if (isProductCoupon()) productList?.firstOrNull()?.productName ?: "" else description ?: ""
    /**
     * Unlike getDescription, only the product branch falls back to an empty string; other coupons
     * return logo as stored, which may be null.
     */
    fun getDisplayLogo() = if (isProductCoupon()) productList?.firstOrNull()?.imagePath ?: "" else logo
    fun getIsCollected() = isCollected
    /**
     * A null couponType counts as not a product coupon, so the getters then use the coupon's own
     * link, description and logo.
     */
    fun isProductCoupon() =
        couponType == CouponsCouponType.Product || couponType == CouponsCouponType.CsBranch

    // False only when the coupon is in the ORDER state.
    fun getCanCollect() = !(isCollected == true && couponType != CouponsCouponType.Cs && !getOrderLink().isNullOrEmpty())

    /**
     * Changes this instance in place rather than making a copy; status and getCanCollect read the
     * field on every call, so they reflect the new value at once.
     */
    fun setIsCollected(value: Boolean?) {
        isCollected = value
    }

    /**
     * For Product and CsBranch coupons this has no effect on getOrderLink, which reads the first
     * product's link instead.
     */
    fun setOrderLink(value: String?) {
        orderLink = value
    }

    /**
     * Example: isCollected true, type Product and a non-empty first product link give ORDER; the
     * same with type Cs gives COLLECTED; isCollected null or false gives COLLECT whatever the
     * type. ORDER is exactly the case where getCanCollect returns false.
     */
    val status
        get() = if (isCollected == true) when {
            couponType == CouponsCouponType.Cs -> Status.COLLECTED
            !getOrderLink().isNullOrEmpty() -> Status.ORDER
            else -> Status.COLLECTED
        } else Status.COLLECT

    /**
     * Each parameter defaults to this instance's value, so duplicate(isCollected = true) changes
     * only that flag. It passes the raw description and orderLink fields, not the product-derived
     * getter values, and the copy shares the same productList and segmentData objects.
     */
    fun duplicate(
        branchName: String? = this.branchName,
        campaignId: String? = this.campaignId,
        categoryName: String? = this.categoryName,
        collectButtonUrl: String? = this.collectButtonUrl,
        currencySymbol: String? = this.currencySymbol,
        discountValue: Double? = this.discountValue,
        endDate: String? = this.endDate,
        isCollected: Boolean? = this.isCollected,
        minBasketPrice: Double? = this.minBasketPrice,
        couponType: CouponsCouponType? = this.couponType,
        description: String? = this.description,
        logo: String? = this.logo,
        orderLink: String? = this.orderLink,
        productList: List<CouponsProductModel>? = this.productList,
        startDate: String? = this.startDate,
        sectionTitle: String? = this.sectionTitle,
        minBasketPriceText: String? = this.minBasketPriceText,
        discountValueText: String? = this.discountValueText,
        discountAmountText: String? = this.discountAmountText,
        isSpecificAudienceTarget: Boolean = this.isSpecificAudienceTarget,
        specificAudienceTargetText: String? = this.specificAudienceTargetText,
        segmentData: SegmentData? = this.segmentData,
    ) = CouponModel(branchName,
        campaignId,
        categoryName,
        collectButtonUrl,
        currencySymbol,
        discountValue,
        endDate,
        isCollected,
        minBasketPrice,
        couponType,
        description,
        logo,
        orderLink,
        productList,
        startDate,
        sectionTitle,
        minBasketPriceText,
        discountValueText,
        discountAmountText,
        isSpecificAudienceTarget,
        specificAudienceTargetText,
        segmentData)

    /**
     * Nullable values that are not strings get an int marker first: 0 for null, or 1 followed by
     * the value. Strings go straight through writeString, which accepts null. createFromParcel
     * reads in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.branchName)
        parcel.writeString(this.campaignId)
        parcel.writeString(this.categoryName)
        parcel.writeString(this.collectButtonUrl)
        parcel.writeString(this.currencySymbol)
        if (this.discountValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.discountValue)
        }
        parcel.writeString(this.endDate)
        // Copied to a local val because a var property cannot be smart-cast after the null check.
        val isCollected = this.isCollected
        if (isCollected == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The three states are therefore written as null = 0, false = 1 then 0, and true = 1
            // then 1.
            parcel.writeInt(if (isCollected) 1 else 0)
        }
        if (this.minBasketPrice == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(this.minBasketPrice)
        }
        if (this.couponType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Stored by enum name; reading uses valueOf, so the name written must still match a
            // constant or reading throws.
            parcel.writeString(this.couponType.name)
        }
        parcel.writeString(this.description)
        parcel.writeString(this.logo)
        parcel.writeString(this.orderLink)
        if (this.productList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes first, then each product in order, so the reader knows how many
            // products follow.
            parcel.writeInt(this.productList.size)
            for (element in this.productList) {
                element.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(this.startDate)
        parcel.writeString(this.sectionTitle)
        parcel.writeString(this.minBasketPriceText)
        parcel.writeString(this.discountValueText)
        parcel.writeString(this.discountAmountText)
        // This Boolean is non-null, so it has no null marker, just 1 or 0.
        parcel.writeInt(if (this.isSpecificAudienceTarget) 1 else 0)
        parcel.writeString(this.specificAudienceTargetText)
        if (this.segmentData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            this.segmentData.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents() = 0

    /**
     * Compares the raw stored fields, not the getters. Two product coupons with the same
     * first-product link but different orderLink fields are therefore not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CouponModel) return false

        if (branchName != other.branchName) return false
        if (campaignId != other.campaignId) return false
        if (categoryName != other.categoryName) return false
        if (collectButtonUrl != other.collectButtonUrl) return false
        if (currencySymbol != other.currencySymbol) return false
        if (discountValue != other.discountValue) return false
        if (endDate != other.endDate) return false
        if (isCollected != other.isCollected) return false
        if (minBasketPrice != other.minBasketPrice) return false
        if (couponType != other.couponType) return false
        if (description != other.description) return false
        if (logo != other.logo) return false
        if (orderLink != other.orderLink) return false
        if (productList != other.productList) return false
        if (startDate != other.startDate) return false
        if (sectionTitle != other.sectionTitle) return false
        if (minBasketPriceText != other.minBasketPriceText) return false
        if (discountValueText != other.discountValueText) return false
        if (discountAmountText != other.discountAmountText) return false
        if (isSpecificAudienceTarget != other.isSpecificAudienceTarget) return false
        if (specificAudienceTargetText != other.specificAudienceTargetText) return false
        if (segmentData != other.segmentData) return false

        return true
    }

    /**
     * Mixes the fields in the same order as equals, multiplying by 31 at each step; Kotlin's
     * hashCode on a null reference returns 0, so null fields need no special case.
     */
    override fun hashCode(): Int {
        var result = branchName.hashCode()
        result = 31 * result + campaignId.hashCode()
        result = 31 * result + categoryName.hashCode()
        result = 31 * result + collectButtonUrl.hashCode()
        result = 31 * result + currencySymbol.hashCode()
        result = 31 * result + discountValue.hashCode()
        result = 31 * result + endDate.hashCode()
        result = 31 * result + isCollected.hashCode()
        result = 31 * result + minBasketPrice.hashCode()
        result = 31 * result + couponType.hashCode()
        result = 31 * result + description.hashCode()
        result = 31 * result + logo.hashCode()
        result = 31 * result + orderLink.hashCode()
        result = 31 * result + productList.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + sectionTitle.hashCode()
        result = 31 * result + minBasketPriceText.hashCode()
        result = 31 * result + discountValueText.hashCode()
        result = 31 * result + discountAmountText.hashCode()
        result = 31 * result + isSpecificAudienceTarget.hashCode()
        result = 31 * result + specificAudienceTargetText.hashCode()
        result = 31 * result + segmentData.hashCode()
        return result
    }

    /**
     * Prints the private description and orderLink fields, not the values their getters return.
     */
    override fun toString(): String {
        return "CouponModel(branchName=$branchName, campaignId=$campaignId, categoryName=$categoryName, collectButtonUrl=$collectButtonUrl, currencySymbol=$currencySymbol, discountValue=$discountValue, endDate=$endDate, isCollected=$isCollected, minBasketPrice=$minBasketPrice, couponType=$couponType, description=$description, logo=$logo, orderLink=$orderLink, productList=$productList, startDate=$startDate, sectionTitle=$sectionTitle, minBasketPriceText=$minBasketPriceText, discountValueText=$discountValueText, discountAmountText=$discountAmountText, isSpecificAudienceTarget=$isSpecificAudienceTarget, specificAudienceTargetText=$specificAudienceTargetText, segmentData=$segmentData)"
    }

    companion object {
        const val COUPON_DATE_FORMAT = "dd-MM-yyyy HH:mm:ss"
        const val COUPON_SMALL_UI_DATE_FORMAT = "dd.MM.yyyy"

        @JvmField
        val CREATOR: Parcelable.Creator<CouponModel> =
            object : Parcelable.Creator<CouponModel> {
                override fun createFromParcel(parcel: Parcel): CouponModel {
                    val branchName = parcel.readString()
                    val campaignId = parcel.readString()
                    val categoryName = parcel.readString()
                    val collectButtonUrl = parcel.readString()
                    val currencySymbol = parcel.readString()
                    // A 0 marker means null and nothing else was written for this field, so the
                    // next read is already endDate.
                    val discountValue = if (parcel.readInt() == 0) null else parcel.readDouble()
                    val endDate = parcel.readString()
                    val isCollected = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    val minBasketPrice = if (parcel.readInt() == 0) null else parcel.readDouble()
                    // The !! holds because writeToParcel always writes the enum name when the
                    // marker is 1.
                    val couponType = if (parcel.readInt() == 0) null else CouponsCouponType.valueOf(parcel.readString()!!)
                    val description = parcel.readString()
                    val logo = parcel.readString()
                    val orderLink = parcel.readString()
                    val productList = if (parcel.readInt() == 0) null else arrayListOf<CouponsProductModel>().apply {
                        // The range end is evaluated once, so the size int is read a single time,
                        // before any product is read.
                        for (i in 0 until parcel.readInt()) add(CouponsProductModel.CREATOR.createFromParcel(parcel))
                    }
                    val startDate = parcel.readString()
                    val sectionTitle = parcel.readString()
                    val minBasketPriceText = parcel.readString()
                    val discountValueText = parcel.readString()
                    val discountAmountText = parcel.readString()
                    val isSpecificAudienceTarget = parcel.readInt() != 0
                    val specificAudienceTargetText = parcel.readString()
                    // This is the last field, matching the final write in writeToParcel.
                    val segmentData = if (parcel.readInt() == 0) null else SegmentData.CREATOR.createFromParcel(parcel)
                    return CouponModel(
                        branchName,
                        campaignId,
                        categoryName,
                        collectButtonUrl,
                        currencySymbol,
                        discountValue,
                        endDate,
                        isCollected,
                        minBasketPrice,
                        couponType,
                        description,
                        logo,
                        orderLink,
                        productList,
                        startDate,
                        sectionTitle,
                        minBasketPriceText,
                        discountValueText,
                        discountAmountText,
                        isSpecificAudienceTarget,
                        specificAudienceTargetText,
                        segmentData
                    )
                }

                override fun newArray(size: Int): Array<CouponModel?> {
                    return arrayOfNulls(size)
                }
            }
    }

}
