/*
 * Holds a dialog's content and behaviour in one mutable object that a screen builds and then
 * passes to show, which parcels it into a new IxmeTorFragment's arguments. The constructor accepts
 * both the main field names and a few alternative names. Init copies any non-null alternative
 * value over its main field, and the alias properties below forward to the same backing fields.
 * writeToParcel and CREATOR must stay in step field by field, with ButtonStyle writing its own
 * five ints in the middle of the stream.
 */
package app.ixmetor

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * What an IxmeTor dialog shows: icon, title, message, buttons and what its buttons do. Callers
 * from several screens name the same field differently (title/titleText, message/subtitleText,
 * iconResId/imageResId/imageRes, positiveButton/primaryStyle, ...): each such name reads and
 * writes the one field. The parcel holds the look (as ParcelCreator type 18 reads it back); the
 * click actions stay with the instance.
 */
class IxmeTorData(
    var title: String? = null,
    var message: String? = null,
    var titleSize: Int? = null,
    var messageSize: Int? = null,
    var titleFont: String? = null,
    var titleLineSpacing: Float? = null,
    var titleColor: Int? = null,
    var messageColor: Int? = null,
    var messageFont: String? = null,
    var messageLineSpacing: Float? = null,
    var iconResId: Int? = null,
    var isConfetti: Boolean = false,
    var isIcon: Boolean = false,
    var backgroundColor: Int = 0,
    var positiveButton: ButtonStyle = ButtonStyle(),
    var negativeButton: ButtonStyle = ButtonStyle(),
    var isSingleButton: Boolean = false,
    var isAutoDismiss: Boolean = false,
    var iconSize: Int = 0,
    var dismissible: Boolean = true,
    var closeVisible: Boolean = false,
    var primaryText: String? = null,
    var secondaryText: String? = null,
    var buttonOrientation: Int = 1,
    var titleAppearance: Int? = null,
    var closeClickAction: ((IxmeTorFragment) -> Any?)? = null,
    var primaryClickAction: ((IxmeTorFragment) -> Any?)? = null,
    var secondaryClickAction: ((IxmeTorFragment) -> Any?)? = null,
    var dismissAction: ((IxmeTorFragment) -> Any?)? = null,
    imageResId: Int? = null,
    subtitleText: String? = null,
    subtitleColor: Int? = null,
    primaryStyle: ButtonStyle? = null,
    fullWidthPrimary: Boolean? = null,
) : Parcelable {

    /**
     * This runs after the primary fields are set, so an alternative argument wins over its main
     * one: IxmeTorData(iconResId = 1, imageResId = 2) ends with iconResId 2. A null alternative
     * leaves the main field untouched.
     */
    init {
        if (imageResId != null) iconResId = imageResId
        if (subtitleText != null) message = subtitleText
        if (subtitleColor != null) messageColor = subtitleColor
        if (primaryStyle != null) positiveButton = primaryStyle
        if (fullWidthPrimary != null) isSingleButton = fullWidthPrimary
    }

    /**
     * From here on, the alias properties store nothing of their own. Each get and set goes
     * straight to the backing field it names, so any name reads the latest write made through any
     * other name.
     */
    var imageResId: Int?
        get() = iconResId
        set(value) { iconResId = value }

    var imageRes: Int?
        get() = iconResId
        set(value) { iconResId = value }

    var imageSize: Int
        get() = iconSize
        set(value) { iconSize = value }

    var titleText: String?
        get() = title
        set(value) { title = value }

    var subtitleText: String?
        get() = message
        set(value) { message = value }

    var titleTextColor: Int?
        get() = titleColor
        set(value) { titleColor = value }

    var subtitleColor: Int?
        get() = messageColor
        set(value) { messageColor = value }

    var messageTextColor: Int?
        get() = messageColor
        set(value) { messageColor = value }

    /**
     * Sizes are stored as Int, so a Float set here is truncated toward zero: 14.7f is stored as 14
     * and read back as 14.0f, and null clears it.
     */
    var titleTextSize: Float?
        get() = titleSize?.toFloat()
        set(value) { titleSize = value?.toInt() }

    var messageTextSize: Float?
        get() = messageSize?.toFloat()
        set(value) { messageSize = value?.toInt() }

    var titleTextAppearance: Int?
        get() = titleAppearance
        set(value) { titleAppearance = value }

    // Both cancelable and isCancelable would be setCancelable in Java: this one is setCancelableAlias.
    var cancelable: Boolean
        get() = dismissible
        @JvmName("setCancelableAlias") set(value) { dismissible = value }

    var isCancelable: Boolean
        get() = dismissible
        set(value) { dismissible = value }

    var showCloseButton: Boolean
        get() = closeVisible
        set(value) { closeVisible = value }

    var positiveButtonText: String?
        get() = primaryText
        set(value) { primaryText = value }

    /**
     * Assigning through any of these three names replaces the whole positiveButton object rather
     * than copying values into the existing one.
     */
    var primaryStyle: ButtonStyle
        get() = positiveButton
        set(value) { positiveButton = value }

    var primaryButtonStyle: ButtonStyle
        get() = positiveButton
        set(value) { positiveButton = value }

    var positiveButtonStyle: ButtonStyle
        get() = positiveButton
        set(value) { positiveButton = value }

    var fullWidthPrimary: Boolean
        get() = isSingleButton
        set(value) { isSingleButton = value }

    // isAutoDismiss already has the Java setter setAutoDismiss: this one is setAutoDismissAlias.
    var autoDismiss: Boolean
        get() = isAutoDismiss
        @JvmName("setAutoDismissAlias") set(value) { isAutoDismiss = value }

    var onCloseClick: ((IxmeTorFragment) -> Any?)?
        get() = closeClickAction
        set(value) { closeClickAction = value }

    var onPositiveClick: ((IxmeTorFragment) -> Any?)?
        get() = primaryClickAction
        set(value) { primaryClickAction = value }

    var onNegativeClick: ((IxmeTorFragment) -> Any?)?
        get() = secondaryClickAction
        set(value) { secondaryClickAction = value }

    /**
     * Opens the dialog over [fragment], as a child of it.
     */
    fun show(fragment: Fragment) {
        // Delegates to the companion's show, which wraps this instance in a new dialog on every
        // call.
        show(this, fragment)
    }

    override fun describeContents(): Int = 0

    /**
     * A nullable number is written as a 0/1 flag followed by the value when there is one.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here is the read order in CREATOR. Adding, removing or reordering a
        // write here without the same change there shifts every later read.
        dest.writeString(title)
        dest.writeString(message)
        writeNullable(dest, titleSize)
        writeNullable(dest, messageSize)
        dest.writeString(titleFont)
        // titleLineSpacing is a mutable property, so the null check does not smart-cast it and !!
        // is needed. The flag-then-value layout matches what writeNullable does for ints.
        if (titleLineSpacing == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(titleLineSpacing!!) }
        writeNullable(dest, titleColor)
        writeNullable(dest, messageColor)
        dest.writeString(messageFont)
        if (messageLineSpacing == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeFloat(messageLineSpacing!!) }
        // Example: iconResId 5 writes 1 and then 5, while null writes only 0, so the stream is one
        // int shorter.
        writeNullable(dest, iconResId)
        dest.writeInt(if (isConfetti) 1 else 0)
        dest.writeInt(if (isIcon) 1 else 0)
        dest.writeInt(backgroundColor)
        // Each ButtonStyle appends its five ints here, and CREATOR reads them back with
        // ButtonStyle.CREATOR at the same position.
        positiveButton.writeToParcel(dest, flags)
        negativeButton.writeToParcel(dest, flags)
        dest.writeInt(if (isSingleButton) 1 else 0)
        // Nothing after isAutoDismiss is written. An instance rebuilt by CREATOR has iconSize,
        // dismissible, closeVisible, primaryText, secondaryText, buttonOrientation,
        // titleAppearance and all four actions at their constructor defaults.
        dest.writeInt(if (isAutoDismiss) 1 else 0)
    }

    private fun writeNullable(dest: Parcel, value: Int?) {
        if (value == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(value)
        }
    }

    companion object {
        /**
         * The key under which show stores the data in the dialog's arguments.
         */
        const val ARG = "IxmeTorArg"

        /**
         * Opens [data] in an IxmeTorFragment over [fragment]; the fragment reads it back from its
         * arguments under "IxmeTorArg".
         */
        @JvmStatic
        fun show(data: IxmeTorData, fragment: Fragment) {
            // A fresh dialog is made on every call, tagged with the class's simple name. Adding it
            // through the child fragment manager ties it to the host fragment rather than to the
            // activity.
            val dialog = IxmeTorFragment()
            dialog.arguments = Bundle().apply { putParcelable(ARG, data) }
            dialog.show(fragment.childFragmentManager, IxmeTorFragment::class.java.simpleName)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<IxmeTorData> {
            // Named arguments are evaluated in the order they are written, so each flag int is
            // read just before the value it guards, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel) = IxmeTorData(
                title = parcel.readString(),
                message = parcel.readString(),
                titleSize = if (parcel.readInt() == 0) null else parcel.readInt(),
                messageSize = if (parcel.readInt() == 0) null else parcel.readInt(),
                titleFont = parcel.readString(),
                titleLineSpacing = if (parcel.readInt() == 0) null else parcel.readFloat(),
                titleColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                messageColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                messageFont = parcel.readString(),
                messageLineSpacing = if (parcel.readInt() == 0) null else parcel.readFloat(),
                iconResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                isConfetti = parcel.readInt() != 0,
                isIcon = parcel.readInt() != 0,
                backgroundColor = parcel.readInt(),
                positiveButton = ButtonStyle.CREATOR.createFromParcel(parcel),
                negativeButton = ButtonStyle.CREATOR.createFromParcel(parcel),
                isSingleButton = parcel.readInt() != 0,
                isAutoDismiss = parcel.readInt() != 0
            )

            // Required by Parcelable.Creator for parcelling arrays; every slot starts as null.
            override fun newArray(size: Int) = arrayOfNulls<IxmeTorData>(size)
        }
    }
}
