/*
 * Describes an order's update screen as a tree of data classes that Moshi maps from JSON through
 * the @Json key names. Each optional section is its own nested box class, and many of them pair
 * their content with an isUpdateable flag and a buttonType int. The row, dropdown, personalize and
 * address types are also written to and read from an Android Parcel by hand. In each of those, the
 * parcel constructor must read fields in exactly the order that writeToParcel writes them. Each
 * nullable object or list is preceded by a 0/1 presence int that the reader checks before reading
 * anything else.
 */
package app.model6

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.network.model.AlertMessage
import com.squareup.moshi.Json

/**
 * Root of the decoded response; the outer class itself is not Parcelable. Every box except
 * productBox is declared nullable, so each section can be missing and callers must check it before
 * use. The ids appear both as plain ints and as hashed strings, and both forms are kept side by
 * side.
 */
data class OrderUpdateModel(
    @Json(name = "branchId") val branchId: Int,
    @Json(name = "cardMessageBox") val cardMessageBox: CardMessageBox?,
    @Json(name = "customerIdHashed") val customerIdHashed: String,
    @Json(name = "deliveryDateTimeBox") val deliveryDateTimeBox: DeliveryDateTimeBox?,
    @Json(name = "extraItemBox") val extraItemBox: ExtraItemBox?,
    @Json(name = "deliveryType") val deliveryType: Int,
    @Json(name = "id") val id: Int,
    @Json(name = "reserveOrderButton") val reserveOrderButton: ReserveOrderButton?,
    @Json(name = "orderActivationBox") val orderActivationBox: OrderActivationBox?,
    @Json(name = "orderId") val orderId: Int,
    @Json(name = "orderIdHashed") val orderIdHashed: String,
    @Json(name = "orderItemIdHashed") val orderItemIdHashed: String,
    @Json(name = "productBox") val productBox: ProductBox,
    @Json(name = "receiverAddressBox") val receiverAddressBox: ReceiverAddressBox?,
    @Json(name = "senderInvoiceAddressBox") val senderInvoiceAddressBox: SenderInvoiceAddressBox?,
    @Json(name = "warningMessage") val warningMessage: String,
    @Json(name = "hasDisputeRequest") val hasDisputeRequest: Boolean,
    @Json(name = "smsVerificationRequired") val smsVerificationRequired: Boolean,
    @Json(name = "phoneNumber") val phoneNumber: String,
    @Json(name = "personalize") val personalize: UpdatablePersonalize?,
) {
    /**
     * JSON-only box, not Parcelable; a null messages list and an empty one are separate values
     * here and are not merged.
     */
    data class DeliveryDateTimeBox(
        @Json(name = "estimatedDeliveryTime") val estimatedDeliveryTime: RowItem,
        @Json(name = "isUpdateable") val isUpdateable: Boolean,
        @Json(name = "buttonType") val buttonType: Int,
        @Json(name = "messages") val messages: List<AlertMessage>?,
    )

    /**
     * JSON-only box whose text field also feeds getMessages, so the activation text can be shown
     * through the same AlertMessage list type that the other boxes use.
     */
    data class OrderActivationBox(
        @Json(name = "estimatedDeliveryTime") val estimatedDeliveryTime: RowItem,
        @Json(name = "isShowCalendar") val isShowCalendar: Boolean,
        @Json(name = "buttonType") val buttonType: Int,
        @Json(name = "text") val text: String,
    ) {
        // Wraps the activation text in a single alert message of type 1.
        fun getMessages(): List<AlertMessage> {
            // Builds a new one-element list on every call, so the result is never empty, even when
            // text is an empty string.
            return listOf(
                AlertMessage(
                    text = text,
                    alertType = 1
                )
            )
        }
    }

    /**
     * Parcel layout is label, value, then the flag as an int.
     */
    data class UpdatableRowItem(
        @Json(name = "label") val label: String,
        @Json(name = "value") val value: String,
        @Json(name = "isUpdateable") val isUpdateable: Boolean,
    ) : Parcelable {
        /**
         * Reads in the same order as writeToParcel; each !! throws if the parcel holds a null
         * string at that position, which writeToParcel never writes because both strings are
         * non-null.
         */
        constructor(parcel: Parcel) : this(
            label = parcel.readString()!!,
            value = parcel.readString()!!,
            isUpdateable = parcel.readInt() != 0
        )

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(label)
                writeString(value)
                // The boolean goes out as 1 or 0, and the reader treats any nonzero int as true.
                writeInt(if (isUpdateable) 1 else 0)
            }
        }

        /**
         * A companion object named CREATOR compiles to a static CREATOR field on this class.
         * parcelableCreator in the address boxes looks up that field to read these items.
         */
        companion object CREATOR : Parcelable.Creator<UpdatableRowItem> {
            override fun createFromParcel(parcel: Parcel): UpdatableRowItem = UpdatableRowItem(parcel)
            /**
             * Returns an array of the requested size with every slot null; Parcel fills it
             * afterwards.
             */
            override fun newArray(size: Int): Array<UpdatableRowItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcel layout is the images string list, then the texts presence flag with size and items,
     * then isUpdatable as an int.
     */
    data class UpdatablePersonalize(
        @Json(name = "images") val images: List<String>?,
        @Json(name = "texts") val texts: List<NameValue>?,
        @Json(name = "isUpdatable") val isUpdatable: Boolean,
    ) : Parcelable {
        /**
         * createStringArrayList pairs with writeStringList and gives back null when a null list
         * was written, so a null images list survives the round trip.
         */
        constructor(parcel: Parcel) : this(
            images = parcel.createStringArrayList(),
            // A presence flag, then the size and the items without per-item flags
            texts = parcel.readInt().let { if (it != 0) parcel.readInt().let { size -> ArrayList<NameValue>(size).apply { repeat(size) { add(NameValue.CREATOR.createFromParcel(parcel)) } } } else null },
            isUpdatable = parcel.readInt() != 0,
        )

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Example: texts with two items writes 1, 2, item one, item two. An empty list writes 1, 0
         * and is read back as an empty list, not as null; a null list writes just 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeStringList(images)
                if (texts == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(texts.size)
                    // Each item writes itself through its own writeToParcel and is read back by
                    // NameValue.CREATOR, so those two must agree on the item layout. No per-item
                    // null flag is written.
                    texts.forEach { it.writeToParcel(dest, flags) }
                }
                writeInt(if (isUpdatable) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<UpdatablePersonalize> {
            override fun createFromParcel(parcel: Parcel): UpdatablePersonalize {
                return UpdatablePersonalize(parcel)
            }

            override fun newArray(size: Int): Array<UpdatablePersonalize?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcel layout adds the id int before the same label, value and flag fields that
     * UpdatableRowItem uses.
     */
    data class UpdatableDropdownItem(
        @Json(name = "id") val id: Int,
        @Json(name = "label") val label: String,
        @Json(name = "value") val value: String,
        @Json(name = "isUpdateable") val isUpdateable: Boolean,
    ) : Parcelable {
        /**
         * Read order must stay id, label, value, flag to match writeToParcel; swapping any two
         * shifts every later read.
         */
        constructor(parcel: Parcel) : this(
            id = parcel.readInt(),
            label = parcel.readString()!!,
            value = parcel.readString()!!,
            isUpdateable = parcel.readInt() != 0
        )

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeInt(id)
                writeString(label)
                writeString(value)
                writeInt(if (isUpdateable) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<UpdatableDropdownItem> {
            override fun createFromParcel(parcel: Parcel): UpdatableDropdownItem = UpdatableDropdownItem(parcel)
            override fun newArray(size: Int): Array<UpdatableDropdownItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Parcel layout follows the constructor order: seven optional items, each behind a presence
     * int, then the address line, the flag, buttonType and the messages list.
     */
    data class ReceiverAddressBox(
        @Json(name = "address") val address: UpdatableRowItem?,
        @Json(name = "city") val city: UpdatableDropdownItem?,
        @Json(name = "district") val district: UpdatableDropdownItem?,
        @Json(name = "name") val name: UpdatableRowItem?,
        @Json(name = "phone") val phone: UpdatableRowItem?,
        @Json(name = "region") val region: UpdatableDropdownItem?,
        @Json(name = "companyName") val companyName: UpdatableRowItem?,
        @Json(name = "formattedAddressLine") val formattedAddressLine: String,
        @Json(name = "isUpdateable") val isUpdateable: Boolean,
        @Json(name = "buttonType") val buttonType: Int,
        @Json(name = "messages") val messages: List<AlertMessage>?,
    ) : Parcelable {
        // Not in the parcel: only read from the server's order detail.
        @Json(name = "neighborhood") var neighborhood: UpdatableDropdownItem? = null

        /**
         * Example: with address null and city present, reading takes 0, leaves address null, then
         * takes 1 and reads id, label, value and flag into city. neighborhood comes back null
         * after a round trip. Because it is a body property, it is also left out of the data class
         * equals, hashCode, copy and toString.
         */
        constructor(parcel: Parcel) : this(
            address = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableRowItem>().createFromParcel(parcel) else null },
            city = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableDropdownItem>().createFromParcel(parcel) else null },
            district = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableDropdownItem>().createFromParcel(parcel) else null },
            name = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableRowItem>().createFromParcel(parcel) else null },
            phone = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableRowItem>().createFromParcel(parcel) else null },
            region = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableDropdownItem>().createFromParcel(parcel) else null },
            companyName = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableRowItem>().createFromParcel(parcel) else null },
            formattedAddressLine = parcel.readString()!!,
            isUpdateable = parcel.readInt() != 0,
            buttonType = parcel.readInt(),
            messages = parcel.readInt().let { if (it != 0) parcel.readInt().let { size -> ArrayList<AlertMessage>(size).apply { repeat(size) { add(AlertMessage.CREATOR.createFromParcel(parcel)) } } } else null },
        )

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The write order must match the parcel constructor field by field. A new field must be
         * added at the same position on both sides, or every later value is read from the wrong
         * bytes.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                // Writes 0 for an absent item, or 1 followed by the item's own fields. The reader
                // uses that int to decide whether to call parcelableCreator at all.
                if (address == null) writeInt(0) else {
                    writeInt(1)
                    address.writeToParcel(dest, flags)
                }
                if (city == null) writeInt(0) else {
                    writeInt(1)
                    city.writeToParcel(dest, flags)
                }
                if (district == null) writeInt(0) else {
                    writeInt(1)
                    district.writeToParcel(dest, flags)
                }
                if (name == null) writeInt(0) else {
                    writeInt(1)
                    name.writeToParcel(dest, flags)
                }
                if (phone == null) writeInt(0) else {
                    writeInt(1)
                    phone.writeToParcel(dest, flags)
                }
                if (region == null) writeInt(0) else {
                    writeInt(1)
                    region.writeToParcel(dest, flags)
                }
                if (companyName == null) writeInt(0) else {
                    writeInt(1)
                    companyName.writeToParcel(dest, flags)
                }
                // Written as a non-null string, which the constructor's !! relies on when reading
                // it back.
                writeString(formattedAddressLine)
                writeInt(if (isUpdateable) 1 else 0)
                writeInt(buttonType)
                // Writes the same presence, size and items scheme as UpdatablePersonalize texts:
                // null gives 0, an empty list gives 1, 0, and three messages give 1, 3 and then
                // each message.
                if (messages == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(messages.size)
                    messages.forEach { it.writeToParcel(dest, flags) }
                }
            }

        }

        /**
         * Also found by parcelableCreator through the static CREATOR field generated from this
         * named companion.
         */
        companion object CREATOR : Parcelable.Creator<ReceiverAddressBox> {
            override fun createFromParcel(parcel: Parcel): ReceiverAddressBox = ReceiverAddressBox(parcel)

            override fun newArray(size: Int): Array<ReceiverAddressBox?> = arrayOfNulls(size)
        }
    }

    /**
     * Uses the same presence-flag scheme as ReceiverAddressBox, but isUpdateable and buttonType
     * sit between district and name, following declaration order. It adds the tax fields and
     * exemptMessage, and it has no separate neighborhood property.
     */
    data class SenderInvoiceAddressBox(
        @Json(name = "address") val address: UpdatableRowItem?,
        @Json(name = "city") val city: UpdatableDropdownItem?,
        @Json(name = "companyName") val companyName: UpdatableRowItem?,
        @Json(name = "district") val district: UpdatableDropdownItem?,
        @Json(name = "isUpdateable") val isUpdateable: Boolean,
        @Json(name = "buttonType") val buttonType: Int,
        @Json(name = "name") val name: UpdatableRowItem?,
        @Json(name = "phone") val phone: UpdatableRowItem?,
        @Json(name = "region") val region: UpdatableDropdownItem?,
        @Json(name = "taxNumber") val taxNumber: UpdatableRowItem?,
        @Json(name = "taxOffice") val taxOffice: UpdatableRowItem?,
        @Json(name = "formattedAddressLine") val formattedAddressLine: String,
        @Json(name = "exemptMessage") val exemptMessage: String,
        @Json(name = "messages") val messages: List<AlertMessage>?,
    ) : Parcelable {
        /**
         * Reads flag-guarded items for address, city, companyName and district, then the flag and
         * buttonType, then five more guarded items, two strings and messages. This order must
         * mirror writeToParcel exactly.
         */
        constructor(parcel: Parcel) : this(
            address = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableRowItem>().createFromParcel(parcel) else null },
            city = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableDropdownItem>().createFromParcel(parcel) else null },
            companyName = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableRowItem>().createFromParcel(parcel) else null },
            district = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableDropdownItem>().createFromParcel(parcel) else null },
            isUpdateable = parcel.readInt() != 0,
            buttonType = parcel.readInt(),
            name = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableRowItem>().createFromParcel(parcel) else null },
            phone = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableRowItem>().createFromParcel(parcel) else null },
            region = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableDropdownItem>().createFromParcel(parcel) else null },
            taxNumber = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableRowItem>().createFromParcel(parcel) else null },
            taxOffice = parcel.readInt().let { if (it != 0) parcelableCreator<UpdatableRowItem>().createFromParcel(parcel) else null },
            formattedAddressLine = parcel.readString()!!,
            exemptMessage = parcel.readString()!!,
            messages = parcel.readInt().let { if (it != 0) parcel.readInt().let { size -> ArrayList<AlertMessage>(size).apply { repeat(size) { add(AlertMessage.CREATOR.createFromParcel(parcel)) } } } else null },
        )

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Any change here must be made at the same position in the parcel constructor, since the
         * reader has no field names to realign on.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                if (address == null) writeInt(0) else {
                    writeInt(1)
                    address.writeToParcel(dest, flags)
                }
                if (city == null) writeInt(0) else {
                    writeInt(1)
                    city.writeToParcel(dest, flags)
                }
                if (companyName == null) writeInt(0) else {
                    writeInt(1)
                    companyName.writeToParcel(dest, flags)
                }
                if (district == null) writeInt(0) else {
                    writeInt(1)
                    district.writeToParcel(dest, flags)
                }
                // The flag and buttonType are plain ints with no presence marker, written between
                // the optional items at the same point the constructor reads them.
                writeInt(if (isUpdateable) 1 else 0)
                writeInt(buttonType)
                if (name == null) writeInt(0) else {
                    writeInt(1)
                    name.writeToParcel(dest, flags)
                }
                if (phone == null) writeInt(0) else {
                    writeInt(1)
                    phone.writeToParcel(dest, flags)
                }
                if (region == null) writeInt(0) else {
                    writeInt(1)
                    region.writeToParcel(dest, flags)
                }
                if (taxNumber == null) writeInt(0) else {
                    writeInt(1)
                    taxNumber.writeToParcel(dest, flags)
                }
                if (taxOffice == null) writeInt(0) else {
                    writeInt(1)
                    taxOffice.writeToParcel(dest, flags)
                }
                // Both strings are non-null and are written back to back; the constructor reads
                // them in this order with !!.
                writeString(formattedAddressLine)
                writeString(exemptMessage)
                // A null list writes only 0, and an empty list writes 1, 0 and comes back as an
                // empty list.
                if (messages == null) writeInt(0) else {
                    writeInt(1)
                    writeInt(messages.size)
                    messages.forEach { it.writeToParcel(dest, flags) }
                }
            }
        }

        /**
         * The companion name CREATOR gives the static field that Parcel and parcelableCreator look
         * up.
         */
        companion object CREATOR : Parcelable.Creator<SenderInvoiceAddressBox> {
            override fun createFromParcel(parcel: Parcel): SenderInvoiceAddressBox = SenderInvoiceAddressBox(parcel)

            override fun newArray(size: Int): Array<SenderInvoiceAddressBox?> = arrayOfNulls(size)
        }
    }

    /**
     * JSON-only box; extraItems is a non-null list, so an absent section is shown through the
     * nullable extraItemBox on the root rather than a null list.
     */
    data class ExtraItemBox(
        @Json(name = "extraItems") val extraItems: List<ExtraItem>,
        @Json(name = "isUpdateable") val isUpdateable: Boolean,
        @Json(name = "buttonType") val buttonType: Int,
    ) {
        data class ExtraItem(
            @Json(name = "id") val id: Int,
            @Json(name = "imagePath") val imagePath: String,
            @Json(name = "name") val name: String,
            @Json(name = "quantity") val quantity: Int,
        )
    }

    /**
     * JSON-only box pairing a list of label/value rows with one product record; both are declared
     * non-null.
     */
    data class ProductBox(
        @Json(name = "basicInfos") val basicInfos: List<RowItem>,
        @Json(name = "product") val product: Product,
    ) {
        data class Product(
            @Json(name = "code") val code: String,
            @Json(name = "id") val id: Int,
            @Json(name = "imagePath") val imagePath: String,
            @Json(name = "name") val name: String,
        )
    }

    /**
     * JSON-only box whose messages list is nullable, like those in the other boxes; noDataText is
     * kept alongside message as a separate string.
     */
    data class CardMessageBox(
        @Json(name = "isUpdateable") val isUpdateable: Boolean,
        @Json(name = "buttonType") val buttonType: Int,
        @Json(name = "message") val message: String,
        @Json(name = "name") val name: String,
        @Json(name = "sendingReasonType") val sendingReasonType: Int,
        @Json(name = "noDataText") val noDataText: String,
        @Json(name = "messages") val messages: List<AlertMessage>?,
    )

    /**
     * JSON-only box that holds the button text and a pop-up with a title, a description and its
     * own list of typed buttons.
     */
    data class ReserveOrderButton(
        @Json(name = "popUp") val popUp: PopUp,
        @Json(name = "text") val text: String,
    ) {
        data class PopUp(
            @Json(name = "buttons") val buttons: List<Button>,
            @Json(name = "description") val description: String,
            @Json(name = "title") val title: String,
        ) {
            data class Button(
                @Json(name = "buttonType") val buttonType: Int,
                @Json(name = "text") val text: String,
            )
        }
    }

    /**
     * A plain label/value pair for display; unlike UpdatableRowItem it has no update flag and is
     * not Parcelable.
     */
    data class RowItem(
        @Json(name = "label") val label: String,
        @Json(name = "value") val value: String,
    )
}
