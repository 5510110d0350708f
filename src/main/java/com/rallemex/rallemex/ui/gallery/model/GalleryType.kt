/*
 * Sealed set of media sources the gallery can pull from: two token-carrying social sources, local
 * storage, the camera and a document picker, each parcelable so it can travel inside screen
 * arguments. The social variants parcel their token and int type. The stateless variants write a
 * single marker int, which their creators read and discard so the parcel position stays in step.
 * The interface's default members derive per-source behaviour from the runtime variant: log-out
 * dialog strings, an underlined log-out label, a method name, and default detail arguments that
 * only Instagram gets.
 */
package com.rallemex.rallemex.ui.gallery.model

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import androidx.annotation.Keep
import androidx.annotation.StringRes
import com.rallemex.rallemex.R
import com.seltavel.util.applySpanToMarkedText
import unnamed.GalleryDetailRequirementBundle

@Keep
sealed interface GalleryType : Parcelable {
    data class Facebook(val token: String, val type: Int = 0) : GalleryType {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * The exact runtime class is compared first, so a Facebook never equals an Instagram with
         * the same token and type.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Facebook

            if (token != other.token) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = token.hashCode()
            // Uses the usual 31-multiplier combination of the token hash and type, over the same
            // fields equals checks, so equal objects hash alike.
            result = 31 * result + type
            return result
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(token)
            dest.writeInt(type)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Facebook> = object : Parcelable.Creator<Facebook> {
                // Reads the token and then the type, matching writeToParcel; a null token throws.
                override fun createFromParcel(parcel: Parcel): Facebook =
                    Facebook(parcel.readString()!!, parcel.readInt())

                override fun newArray(size: Int): Array<Facebook?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * The default type is 1, where Facebook's is 0; the value is parcelled and compared as is.
     */
    data class Instagram(val token: String, val type: Int = 1) : GalleryType {

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Instagram

            if (token != other.token) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            var result = token.hashCode()
            result = 31 * result + type
            return result
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(token)
            dest.writeInt(type)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Instagram> = object : Parcelable.Creator<Instagram> {
                override fun createFromParcel(parcel: Parcel): Instagram =
                    Instagram(parcel.readString()!!, parcel.readInt())

                override fun newArray(size: Int): Array<Instagram?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Local and TakePicture are plain classes, not data classes, so two instances are equal only
     * if they are the same object.
     */
    class Local() : GalleryType {
        override fun describeContents(): Int {
            return 0
        }

        // Stateless: only a marker value is written
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Local> = object : Parcelable.Creator<Local> {
                override fun createFromParcel(parcel: Parcel): Local {
                    // Consumes the marker written by writeToParcel; its value is not checked.
                    parcel.readInt()
                    return Local()
                }

                override fun newArray(size: Int): Array<Local?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class TakePicture() : GalleryType {
        override fun describeContents(): Int {
            return 0
        }

        // Stateless: only a marker value is written
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }


        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TakePicture> = object : Parcelable.Creator<TakePicture> {
                override fun createFromParcel(parcel: Parcel): TakePicture {
                    // Consumes the marker int so later reads from the same parcel start at the
                    // right position.
                    parcel.readInt()
                    return TakePicture()
                }

                override fun newArray(size: Int): Array<TakePicture?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /** Files taken from the system's document picker; stateless like Local. */
    object Document : GalleryType {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Document> = object : Parcelable.Creator<Document> {
            override fun createFromParcel(parcel: Parcel): Document {
                parcel.readInt()
                // Returns the single object, so an unparcelled Document is still identical to
                // DOCUMENT.
                return Document
            }

            override fun newArray(size: Int): Array<Document?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Only the social sources have a title. Any other variant throws IllegalStateException, so
     * callers must check isSocial first.
     */
    @get:StringRes
    val logOutModalTitle: Int
        get() = when {
            isInstagram -> R.string.gallery_logout_from_instagram
            isFacebook -> R.string.gallery_logout_from_facebook
            else -> throw IllegalStateException()
        }

    @StringRes
    fun getLogOutModalInfo(hasUnsavedChanges: Boolean): Int {
        // Unsaved changes take precedence over the source. Any source other than Instagram,
        // including the non-social ones, falls through to the Facebook text.
        return when {
            hasUnsavedChanges -> R.string.gallery_unsaved_change_log_out
            isInstagram -> R.string.gallery_logout_from_instagram_info
            else -> R.string.gallery_logout_from_facebook_info
        }
    }

    fun getLogOutBtnText(context: Context): Spannable {
        // Uses the same fallback: every source other than Instagram gets the Facebook label.
        val label = context.getString(
            when {
                isInstagram -> R.string.gallery_logout_from_instagram
                else -> R.string.gallery_logout_from_facebook
            }
        )

        val spannableString = SpannableString.valueOf(label)

        // The whole label is passed as the marked text, with UnderlineSpan's constructor as the
        // span factory.
        spannableString.applySpanToMarkedText(
            markedText = spannableString.toString(),
            spanBlock = ::UnderlineSpan
        )

        return spannableString
    }

    /**
     * The when is exhaustive over the sealed variants, so adding a variant fails to compile until
     * it gets a name here.
     */
    val method: String
        get() = when (this) {
            is Facebook -> "Facebook"
            is Instagram -> "Instagram"
            is TakePicture -> "Camera"
            is Local -> "Gallery"
            is Document -> "Documents"
        }

    // Default gallery detail arguments; only Instagram has them
    fun createDefaultArg(): Bundle? =
        if (isInstagram)
            /**
             * Builds the detail requirement around this source itself, with bucket id -2 and the
             * fixed title "Instagram", then converts it to a Bundle.
             */
            GalleryDetailRequirementBundle(
                GalleryDetailRequirement(
                    type = this,
                    bucketId = -2,
                    title = "Instagram"
                )
            ).toBundle()
        else null

    /**
     * This check and the ones below test the runtime type rather than comparing instances, which
     * matters for Local and TakePicture, since they have no value equality.
     */
    val isFacebook: Boolean
        get() = this is Facebook

    val isInstagram: Boolean
        get() = this is Instagram

    val isLocal: Boolean
        get() = this is Local

    /**
     * True for exactly the variants for which logOutModalTitle does not throw.
     */
    val isSocial: Boolean
        get() = isInstagram || isFacebook

    /**
     * DOCUMENT is typed as GalleryType, so callers can pass it where the interface is expected.
     */
    companion object {
        /** The documents source, as the upload-type sheet sends it. */
        val DOCUMENT: GalleryType = Document
    }

}
