/*
 * Holds everything shown for one tracked order product and moves it between Android components
 * inside a Parcel. writeToParcel writes every field in one fixed order, and the private Parcel
 * constructor, reached through the CREATOR companion, reads them back in that same order, so the
 * two must always be edited together. Booleans travel as ints 1 or 0. Nullable primitives and
 * nullable nested objects are written as a presence flag (0 or 1) followed by the value only when
 * present. Lists are written as a count followed by each element, and nested models read and write
 * themselves on the same parcel.
 */
package com.seltavel.codex.models.order

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.seltavel.codex.models.BoldTextModel

/**
 * Every property is private, so other code gets at this data only through members generated for a
 * data class or members declared elsewhere; the three MutableList fields are always rebuilt as new
 * lists when read from a parcel.
 */
data class OrderTrackingResultViewModel(
    private val trackingNumber: Int,
    private val orderProductToken: String?,
    private val orderNumber: Int,
    private val orderToken: String,
    private val paymentType: String?,
    private val financialConfirm: String,
    private val shipmentUrl: String?,
    private val isFranchise: Boolean,
    private val isSubscription: Boolean,
    private val subscriptionText: String?,
    private val isClap: Boolean,
    private val deliveryType: Int?,
    private val orderTokenForConekta: String?,
    private val conektaOrderBarcodeButtonText: String?,
    private val showConektaBarcodeButton: Boolean?,
    private val showLorroVoIssueButton: Boolean?,
    private val lorroVoIssueButtonText: String?,
    private val lorroVoIssueButtonType: Int?,
    private val product: OrderProductDetailView,
    private val sender: OrderProductSenderView,
    private val receiver: OrderProductReceiverView,
    private val status: OrderProductStatusView,
    private val price: OrderProductPriceView,
    private val invoiceNew: OrderProductInvoiceView?,
    private val card: OrderProductCardView,
    private val time: OrderProductTimeView,
    private val arMessage: OrderProductArMessageView,
    private val commentUrl: OrderProductCommentUrlView?,
    private val additionalProducts: MutableList<OrderProductAdditionalProductView>,
    private val cancel: OrderCancelViewModel?,
    private val refund: RefundView?,
    private val texts: MutableList<OrderCustomizeProduct>,
    private val variantDetails: MutableList<OrderVariantDetail>,
    private val clap: OrderClap?,
    private val walletTrackingData: WalletTrackingData?,
    private val commentText: BoldTextModel?,
    private val showMessageCard: Boolean?,
    private val conditionalDiscountModel: MutableList<ConditionalDiscountModel>,

    ) : Parcelable {
    // Each argument consumes the next value in the parcel, so reading one field out of order
    // shifts every later read. For example, a deliveryType written as 1 then 3 reads back as 3,
    // while a single 0 reads back as null and the next read moves on to orderTokenForConekta.
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        OrderProductDetailView.CREATOR.createFromParcel(parcel),
        OrderProductSenderView.CREATOR.createFromParcel(parcel),
        OrderProductReceiverView.CREATOR.createFromParcel(parcel),
        OrderProductStatusView.CREATOR.createFromParcel(parcel),
        OrderProductPriceView.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OrderProductInvoiceView.CREATOR.createFromParcel(parcel),
        OrderProductCardView.CREATOR.createFromParcel(parcel),
        OrderProductTimeView.CREATOR.createFromParcel(parcel),
        OrderProductArMessageView.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else OrderProductCommentUrlView.CREATOR.createFromParcel(parcel),
        mutableListOf<OrderProductAdditionalProductView>().apply {
            // The count comes first; a count of 0 leaves the list empty and reads nothing more,
            // while 2 reads exactly two additional products.
            repeat(parcel.readInt()) {
                add(OrderProductAdditionalProductView.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else OrderCancelViewModel.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else RefundView.CREATOR.createFromParcel(parcel),
        mutableListOf<OrderCustomizeProduct>().apply {
            repeat(parcel.readInt()) {
                add(OrderCustomizeProduct.CREATOR.createFromParcel(parcel))
            }
        },
        mutableListOf<OrderVariantDetail>().apply {
            repeat(parcel.readInt()) {
                add(OrderVariantDetail.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() == 0) null else OrderClap.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else WalletTrackingData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcelableCreator<BoldTextModel>().createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        mutableListOf<ConditionalDiscountModel>().apply {
            repeat(parcel.readInt()) {
                add(ConditionalDiscountModel.CREATOR.createFromParcel(parcel))
            }
        },
    )

    // The write order here defines the parcel layout that the private constructor expects, field
    // by field.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeInt(trackingNumber)
            writeString(orderProductToken)
            writeInt(orderNumber)
            writeString(orderToken)
            writeString(paymentType)
            writeString(financialConfirm)
            writeString(shipmentUrl)
            writeInt(if (isFranchise) 1 else 0)
            writeInt(if (isSubscription) 1 else 0)
            writeString(subscriptionText)
            writeInt(if (isClap) 1 else 0)
            // deliveryType is a val, so Kotlin smart-casts it to Int in the else branch and
            // writeInt needs no unwrap.
            if (deliveryType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(deliveryType)
            }
            writeString(orderTokenForConekta)
            writeString(conektaOrderBarcodeButtonText)
            // Writes two ints when a value is present (flag 1, then 1 or 0) and one int when it is
            // null, matching the two-step read in the constructor.
            if (showConektaBarcodeButton == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (showConektaBarcodeButton) 1 else 0)
            }
            if (showLorroVoIssueButton == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (showLorroVoIssueButton) 1 else 0)
            }
            writeString(lorroVoIssueButtonText)
            if (lorroVoIssueButtonType == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(lorroVoIssueButtonType)
            }
            // Nested views are written inline with the same flags, so each one's own layout
            // becomes part of this parcel's layout.
            product.writeToParcel(this, flags)
            sender.writeToParcel(this, flags)
            receiver.writeToParcel(this, flags)
            status.writeToParcel(this, flags)
            price.writeToParcel(this, flags)
            // invoiceNew is written behind a presence flag because it is nullable, unlike the
            // neighbouring product, card and time views.
            if (invoiceNew == null) {
                writeInt(0)
            } else {
                writeInt(1)
                invoiceNew.writeToParcel(this, flags)
            }
            card.writeToParcel(this, flags)
            time.writeToParcel(this, flags)
            arMessage.writeToParcel(this, flags)
            if (commentUrl == null) {
                writeInt(0)
            } else {
                writeInt(1)
                commentUrl.writeToParcel(this, flags)
            }
            // The size is written before the elements so the reader knows how many to create; an
            // empty list writes only the 0.
            writeInt(additionalProducts.size)
            additionalProducts.forEach {
                it.writeToParcel(this, flags)
            }
            if (cancel == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cancel.writeToParcel(this, flags)
            }
            if (refund == null) {
                writeInt(0)
            } else {
                writeInt(1)
                refund.writeToParcel(this, flags)
            }
            // texts and variantDetails follow the same count-then-elements pattern, in the same
            // order the constructor reads them.
            writeInt(texts.size)
            texts.forEach {
                it.writeToParcel(this, flags)
            }
            writeInt(variantDetails.size)
            variantDetails.forEach {
                it.writeToParcel(this, flags)
            }
            if (clap == null) {
                writeInt(0)
            } else {
                writeInt(1)
                clap.writeToParcel(this, flags)
            }
            if (walletTrackingData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                walletTrackingData.writeToParcel(this, flags)
            }
            // Written with its own writeToParcel, while the reader gets its creator through
            // parcelableCreator.
            if (commentText == null) {
                writeInt(0)
            } else {
                writeInt(1)
                commentText.writeToParcel(this, flags)
            }
            // The flag is written first, then the value as 1 or 0, matching the nullable read just
            // before the discount list.
            if (showMessageCard == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (showMessageCard) 1 else 0)
            }

            // This list is the last thing written, so a new field appended here must also be read
            // after the discount list in the constructor.
            writeInt(conditionalDiscountModel.size)
            conditionalDiscountModel.forEach {
                it.writeToParcel(this, flags)
            }
        }
    }

    // Returns 0 because none of the contents are flagged as special objects such as file
    // descriptors.
    override fun describeContents() = 0

    // Naming the companion CREATOR makes Kotlin expose it as a static CREATOR field on the class,
    // which is where Android's Parcelable machinery looks for the creator.
    companion object CREATOR : Parcelable.Creator<OrderTrackingResultViewModel> {
        override fun createFromParcel(parcel: Parcel) = OrderTrackingResultViewModel(parcel)

        /**
         * Gives Android a typed array of the requested size with every slot still null.
         */
        override fun newArray(size: Int): Array<OrderTrackingResultViewModel?> = arrayOfNulls(size)
    }
}
