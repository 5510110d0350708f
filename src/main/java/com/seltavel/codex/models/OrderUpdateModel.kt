/*
 * Holds the order-update data as one nested model: a top-level order record with one box per
 * section, such as card message, delivery time, extra items, activation, product, receiver and
 * sender address. Most boxes carry their own isUpdateable flag and buttonType next to their data.
 * The address boxes and the row and dropdown items they use are Parcelable through @Parcelize, so
 * they can go into a Bundle or Intent; the other types cannot. @Keep stops code shrinking from
 * removing or renaming these classes and their members.
 */
package com.seltavel.codex.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Every section box except productBox is nullable, so code that reads a section must handle it
 * being absent; productBox is always present.
 */
@Keep
data class OrderUpdateModel(
    val branchId: Int,
    val cardMessageBox: CardMessageBox?,
    val customerIdHashed: String,
    val deliveryDateTimeBox: DeliveryDateTimeBox?,
    val extraItemBox: ExtraItemBox?,
    val deliveryType: Int,
    val id: Int,
    val reserveOrderButton: ReserveOrderButton?,
    val orderActivationBox: OrderActivationBox?,
    val orderId: Int,
    val orderIdHashed: String,
    val orderItemIdHashed: String,
    val productBox: ProductBox,
    val receiverAddressBox: ReceiverAddressBox?,
    val senderInvoiceAddressBox: SenderInvoiceAddressBox?,
    val warningMessage: String,
    val hasDisputeRequest: Boolean,
    val smsVerificationRequired: Boolean,
    val phoneNumber: String
) {
    /**
     * The messages list is nullable, separate from an empty list, so callers must check for null
     * before they iterate it.
     */
    @Keep
    data class CardMessageBox(
        val isNameHidden: Boolean,
        val isUpdateable: Boolean,
        val buttonType: Int,
        val message: String,
        val name: String,
        val sendingReasonType: Int,
        val noDataText: String,
        val messages: List<AlertMessage>?
    )

    /**
     * Calendar here is its own nested type, so it cannot be passed where
     * OrderActivationBox.Calendar is expected, even though both have the same fields.
     */
    @Keep
    data class DeliveryDateTimeBox(
        val calendars: List<Calendar>,
        val estimatedDeliveryTime: RowItem,
        val isUpdateable: Boolean,
        val buttonType: Int,
        val legalInformation: String,
        val messages: List<AlertMessage>?
    ) {
        /**
         * Holds the same four string fields as OrderActivationBox.Calendar.
         */
        @Keep
        data class Calendar(
            val formattedDate: String,
            val icon: String,
            val name: String,
            val value: String
        )
    }

    /**
     * Holds no messages list, unlike the other editable boxes.
     */
    @Keep
    data class ExtraItemBox(
        val extraItems: List<ExtraItem>,
        val isUpdateable: Boolean,
        val buttonType: Int
    ) {
        @Keep
        data class ExtraItem(
            val id: Int,
            val imagePath: String,
            val name: String,
            val quantity: Int
        )
    }

    /**
     * The alerts property is declared in the body, not the constructor, so it is left out of
     * equals, hashCode, copy and toString, and each read builds a new one-item list from text.
     */
    @Keep
    data class OrderActivationBox(
        val calendars: List<Calendar>,
        val estimatedDeliveryTime: RowItem,
        val isShowCalendar: Boolean,
        val isUpdateable: Boolean,
        val buttonType: Int,
        val legalInformation: String,
        val text: String
    ) {
        // The activation text shown as a single info alert
        val alerts: List<AlertMessage>
            get() = listOf(AlertMessage(text, AlertType.INFO.value))

        /**
         * Same fields as DeliveryDateTimeBox.Calendar, but a separate type.
         */
        @Keep
        data class Calendar(
            val formattedDate: String,
            val icon: String,
            val name: String,
            val value: String
        )
    }

    /**
     * Product is required here, while basicInfos reuses RowItem, which is not Parcelable.
     */
    @Keep
    data class ProductBox(
        val basicInfos: List<RowItem>,
        val product: Product
    ) {
        @Keep
        data class Product(
            val code: String,
            val id: Int,
            val imagePath: String,
            val name: String
        )
    }

    @Keep
    @Parcelize
    data class ReceiverAddressBox(
        val address: UpdatableRowItem?,
        val city: UpdatableDropdownItem?,
        val district: UpdatableDropdownItem?,
        val name: UpdatableRowItem?,
        val phone: UpdatableRowItem?,
        val region: UpdatableDropdownItem?,
        val companyName: UpdatableRowItem?,
        val formattedAddressLine: String,
        val isUpdateable: Boolean,
        val buttonType: Int,
        val messages: List<AlertMessage>?
    ) : Parcelable

    /**
     * PopUp holds its own list of buttons, each with a type and a label.
     */
    @Keep
    data class ReserveOrderButton(
        val popUp: PopUp,
        val text: String
    ) {
        @Keep
        data class PopUp(
            val buttons: List<Button>,
            val description: String,
            val title: String
        ) {
            @Keep
            data class Button(
                val buttonType: Int,
                val text: String
            )
        }
    }

    /**
     * Has the same fields as UpdatableDropdownItem but is not Parcelable, so it cannot go inside
     * the Parcelable address boxes.
     */
    @Keep
    data class RowItem(
        val id: Int,
        val label: String,
        val value: String,
        val isUpdateable: Boolean
    )

    /**
     * Unlike ReceiverAddressBox, it adds taxNumber, taxOffice and exemptMessage, and keeps the
     * same Parcelable rules.
     */
    @Keep
    @Parcelize
    data class SenderInvoiceAddressBox(
        val address: UpdatableRowItem?,
        val city: UpdatableDropdownItem?,
        val companyName: UpdatableRowItem?,
        val district: UpdatableDropdownItem?,
        val isUpdateable: Boolean,
        val buttonType: Int,
        val name: UpdatableRowItem?,
        val phone: UpdatableRowItem?,
        val region: UpdatableDropdownItem?,
        val taxNumber: UpdatableRowItem?,
        val taxOffice: UpdatableRowItem?,
        val formattedAddressLine: String,
        val exemptMessage: String,
        val messages: List<AlertMessage>?
    ) : Parcelable

    /**
     * Differs from UpdatableRowItem only by its id field.
     */
    @Keep
    @Parcelize
    data class UpdatableDropdownItem(
        val id: Int,
        val label: String,
        val value: String,
        val isUpdateable: Boolean
    ) : Parcelable

    /**
     * The smallest Parcelable item, with no id, used for free-text address fields.
     */
    @Keep
    @Parcelize
    data class UpdatableRowItem(
        val label: String,
        val value: String,
        val isUpdateable: Boolean
    ) : Parcelable
}
