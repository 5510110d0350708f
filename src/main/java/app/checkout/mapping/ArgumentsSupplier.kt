/*
 * Builds a screen's navigation arguments on demand from a SavedStateHandle, with kind choosing
 * which key is read and what type comes back. Each invoke reads the handle afresh, so it sees
 * whatever is stored at that moment. Required keys throw IllegalArgumentException when absent or
 * null, while the wallet and loyalty entries may yield null.
 */
package app.checkout.mapping

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import app.callbacks3.CardMessageSheetArgs
import com.rallemex.rallemex.network.model.WalletResponse
import com.rallemex.rallemex.order.CancellationRefundArgs
import com.rallemex.rallemex.ui.loyalty.model.LoyaltyTab
import com.rallemex.rallemex.ui.reminder.giftdiary.GiftDiaryFlowParams
import ui.reminder.giftdiary.GiftDiaryFlowSheetArgs
import java.io.Serializable

class ArgumentsSupplier(
    val savedStateHandle: SavedStateHandle,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // "wallet" is optional, a missing key yields null
                val response = if (savedStateHandle.contains("wallet")) {
                    // The test is on the class, not the stored value, so it passes or throws the
                    // same way every time regardless of what the handle holds.
                    if (!Parcelable::class.java.isAssignableFrom(WalletResponse::class.java)
                        && !Serializable::class.java.isAssignableFrom(WalletResponse::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            "${WalletResponse::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    savedStateHandle.get<WalletResponse>("wallet")
                } else {
                    null
                }
                WalletFragmentArgs(response)
            }
            // There is no contains check here, so a missing or null tab simply returns null.
            1 -> savedStateHandle.get<LoyaltyTab>("LoyaltyTabFragment_arg")
            // Kinds 2 and 3 follow the same path.
            2 -> CardMessageSheetArgs.fromSavedStateHandle(savedStateHandle)
            3 -> CardMessageSheetArgs.fromSavedStateHandle(savedStateHandle)
            4 -> {
                // An absent key throws before the type check; a key present with a null value
                // passes here and fails at the elvis below.
                if (!savedStateHandle.contains("payload")) {
                    throw IllegalArgumentException("Required argument \"payload\" is missing and does not have an android:defaultValue")
                }
                if (!Parcelable::class.java.isAssignableFrom(
                        CancellationRefundArgs::class.java
                    ) && !java.io.Serializable::class.java.isAssignableFrom(CancellationRefundArgs::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${CancellationRefundArgs::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Unlike kinds 0 and 5+, the stored object is returned as is rather than wrapped.
                savedStateHandle.get<CancellationRefundArgs>("payload")
                    ?: throw IllegalArgumentException("Argument \"payload\" is marked as non-null but was passed a null value")
            }
            else -> {
                // Every kind other than 0 to 4, negative ones included, lands in this branch.
                if (!savedStateHandle.contains("params")) {
                    throw IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue")
                }
                if (!Parcelable::class.java.isAssignableFrom(
                        GiftDiaryFlowParams::class.java
                    ) && !java.io.Serializable::class.java.isAssignableFrom(GiftDiaryFlowParams::class.java)
                ) {
                    throw UnsupportedOperationException(
                        "${GiftDiaryFlowParams::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                val params = savedStateHandle.get<GiftDiaryFlowParams>("params")
                    ?: throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value")
                GiftDiaryFlowSheetArgs(params)
            }
        }
    }
}
