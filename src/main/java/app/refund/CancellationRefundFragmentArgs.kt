/*
 * Holds the required "payload" navigation argument for the cancellation refund screen and rebuilds
 * it from either a Bundle or a SavedStateHandle. Both factories reject a missing or null payload
 * with IllegalArgumentException, so every instance holds a non-null payload. Equality and hashing
 * delegate entirely to the payload.
 */
package app.refund

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.rallemex.rallemex.order.CancellationRefundArgs
import java.io.Serializable
import nav.NavigationArgs
import navargs.HashUtils

class CancellationRefundFragmentArgs(
    val payload: CancellationRefundArgs
) : NavigationArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CancellationRefundFragmentArgs) return false

        if (payload != other.payload) return false

        return true
    }

    override fun hashCode(): Int {
        return payload.hashCode()
    }

    override fun toString(): String {
        return "CancellationRefundFragmentArgs(payload=$payload)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancellationRefundFragmentArgs {
            // The presence check runs first, so a missing key fails before any type check or read,
            // because there is no default value to fall back on.
            if (!HashUtils.hasArgument(bundle, "bundle", CancellationRefundFragmentArgs::class.java, "payload")) {
                throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
            } else if (!Parcelable::class.java.isAssignableFrom(CancellationRefundArgs::class.java) && !Serializable::class.java.isAssignableFrom(CancellationRefundArgs::class.java)) {
                throw UnsupportedOperationException(CancellationRefundArgs::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else {
                // The nullable cast lets a key that is present but holds null reach the explicit
                // null check rather than failing in the cast.
                val payload = bundle.get("payload") as CancellationRefundArgs?
                if (payload == null) {
                    throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
                }
                return CancellationRefundFragmentArgs(payload)
            }
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CancellationRefundFragmentArgs {
            // Unlike fromBundle, there is no separate presence check here: a missing key and a
            // stored null both end in the same IllegalArgumentException.
            val payload = savedStateHandle.get<CancellationRefundArgs>("payload")
                ?: throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value.")
            return CancellationRefundFragmentArgs(payload)
        }
    }
}
