/*
 * Represents the credentials of one login attempt as three variants (email and password, Google
 * token, Facebook token), each carrying a uuid and able to travel inside Android Parcels. Every
 * variant writes its fields to a Parcel in a fixed order, and its Creator reads them back in that
 * same order, so the two methods must always change together. Each variant spells out its own
 * equality, hashing and string form over the same fields that it parcels.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Each variant overrides uuid with its own constructor property, so code holding a LoginType can
 * read uuid without checking which variant it has.
 */
sealed class LoginType(open val uuid: String) : Parcelable {

    data class EmailAndPassword(
        val email: String,
        val password: String,
        override val uuid: String,
        val orderId: Int? = null,
        var emailVerificationCode: String? = null
    ) : LoginType(uuid), Parcelable {

        override fun describeContents() = 0
        /**
         * Writes in the order email, password, uuid, orderId, emailVerificationCode, and
         * createFromParcel reads in that order. Reordering either side shifts every later field.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(email)
                writeString(password)
                writeString(uuid)

                // Presence flag followed by the value
                orderId?.let {
                    // For orderId = 42 the Parcel gets 1 then 42; for null it gets only 0, so the
                    // reader consumes a second int only after seeing a non-zero flag.
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)

                // writeString accepts null, so an absent code round-trips as null through
                // readString.
                writeString(emailVerificationCode)
            }
        }

        // region Hashcode

        override fun hashCode(): Int {
            // Mixes the same five fields that equals compares, with a multiplier of 31; null
            // fields count as 0. This keeps equal objects at equal hashes.
            var result = email.hashCode()
            result = 31 * result + password.hashCode()
            result = 31 * result + uuid.hashCode()
            result = 31 * result + (orderId?.hashCode() ?: 0)
            result = 31 * result + (emailVerificationCode?.hashCode() ?: 0)
            return result
        }

        // endregion

        // region Equal

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is EmailAndPassword) return false
            if (email != other.email) return false
            if (password != other.password) return false
            if (uuid != other.uuid) return false
            if (orderId != other.orderId) return false
            if (emailVerificationCode != other.emailVerificationCode) return false
            return true
        }

        // endregion

        // region String

        override fun toString(): String {
            return "EmailAndPassword(email=$email, password=$password, uuid=$uuid, orderId=$orderId, emailVerificationCode=$emailVerificationCode)"
        }

        // endregion

        // region Creator

        class EmailAndPasswordCreator : Parcelable.Creator<EmailAndPassword> {
            /**
             * The three !! calls throw if the Parcel holds null where email, password or uuid
             * should be.
             */
            override fun createFromParcel(parcel: Parcel): EmailAndPassword = with(parcel) {
                // The flag is read first, and the value is read only when the flag is non-zero,
                // mirroring writeToParcel.
                EmailAndPassword(
                    email = readString()!!,
                    password = readString()!!,
                    uuid = readString()!!,
                    orderId = if (readInt() == 0) null else readInt(),
                    emailVerificationCode = readString()
                )
            }
            override fun newArray(size: Int): Array<EmailAndPassword?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<EmailAndPassword> = EmailAndPasswordCreator()
        }

        // endregion
    }

    data class Google(
        val token: String, override val uuid: String
    ) : LoginType(uuid), Parcelable {

        override fun describeContents() = 0
        /**
         * Token first, then uuid; GoogleCreator reads them in this same order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(token)
                writeString(uuid)
            }
        }

        // region Hashcode

        override fun hashCode(): Int {
            var result = token.hashCode()
            result = 31 * result + uuid.hashCode()
            return result
        }

        // endregion

        // region Equal

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Google) return false

            if (token != other.token) return false
            if (uuid != other.uuid) return false

            return true
        }

        // endregion

        // region String

        override fun toString(): String {
            return "Google(token=$token, uuid=$uuid)"
        }

        // endregion

        // region Creator

        class GoogleCreator : Parcelable.Creator<Google> {
            /**
             * Both strings are non-null properties, so a null read throws through !!.
             */
            override fun createFromParcel(parcel: Parcel) = with (parcel) {
                Google(
                    token = readString()!!,
                    uuid = readString()!!
                )
            }
            override fun newArray(size: Int): Array<Google?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Google> = GoogleCreator()
        }

        // endregion
    }

    data class Facebook(
        val token: String,
        override val uuid: String
    ) : LoginType(uuid), Parcelable {

        override fun describeContents() = 0
        /**
         * Same layout as Google: token, then uuid, read back in that order by FacebookCreator.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(token)
                writeString(uuid)
            }
        }

        // region Hashcode

        override fun hashCode(): Int {
            var result = token.hashCode()
            result = 31 * result + uuid.hashCode()
            return result
        }

        // endregion

        // region Equal

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Facebook) return false

            if (token != other.token) return false
            if (uuid != other.uuid) return false

            return true
        }

        // endregion

        // region String

        override fun toString(): String {
            return "Facebook(token=$token, uuid=$uuid)"
        }

        // endregion

        // region Creator

        class FacebookCreator : Parcelable.Creator<Facebook> {
            /**
             * A Parcel written by Google has the same two-string layout, so the reader cannot tell
             * which variant wrote it. Callers must pick the matching CREATOR.
             */
            override fun createFromParcel(parcel: Parcel): Facebook = with(parcel) {
                Facebook(
                    token = readString()!!,
                    uuid = readString()!!
                )
            }
            override fun newArray(size: Int): Array<Facebook?> = arrayOfNulls(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Facebook> = FacebookCreator()
        }

        // endregion
    }
}
