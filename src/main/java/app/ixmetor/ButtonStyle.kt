package app.ixmetor

import android.os.Parcel
import android.os.Parcelable

/**
 * How a dialog button looks: text colour, fill colour and text size (colours are resource ids, 0
 * for the dialog's own). accentColor is the fill under the name some dialogs set it by. The
 * parcel holds textColor, textSize, backgroundColor, buttonColor and isCancelable, in that order,
 * as CREATOR and ParcelCreator type 17 read them back.
 */
class ButtonStyle(
    var textColor: Int = 0,
    var buttonColor: Int = 0,
    var textSize: Int = 0,
    var backgroundColor: Int = 0,
    var isCancelable: Boolean = false
) : Parcelable {

    var accentColor: Int
        get() = buttonColor
        set(value) {
            buttonColor = value
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(textColor)
        dest.writeInt(textSize)
        dest.writeInt(backgroundColor)
        dest.writeInt(buttonColor)
        dest.writeInt(if (isCancelable) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ButtonStyle) return false
        return textColor == other.textColor && buttonColor == other.buttonColor && textSize == other.textSize &&
            backgroundColor == other.backgroundColor && isCancelable == other.isCancelable
    }

    override fun hashCode(): Int {
        var result = textColor
        result = 31 * result + buttonColor
        result = 31 * result + textSize
        result = 31 * result + backgroundColor
        result = 31 * result + isCancelable.hashCode()
        return result
    }

    override fun toString(): String =
        "ButtonStyle(textColor=$textColor, buttonColor=$buttonColor, textSize=$textSize, backgroundColor=$backgroundColor, isCancelable=$isCancelable)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ButtonStyle> {
            override fun createFromParcel(parcel: Parcel) = ButtonStyle(
                textColor = parcel.readInt(),
                textSize = parcel.readInt(),
                backgroundColor = parcel.readInt(),
                buttonColor = parcel.readInt(),
                isCancelable = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<ButtonStyle>(size)
        }
    }
}
