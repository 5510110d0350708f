/*
 * Defines the two parcelable outcomes of the refund-or-cancel sheet, wallet or card. Each carries
 * the same refund arguments, so the receiver knows which destination was chosen and for what.
 */
package com.rallemex.rallemex.wallet.refund

import android.os.Parcelable
import com.rallemex.rallemex.wallet.domain.WalletRefundOrCancelArgs
import kotlinx.parcelize.Parcelize

sealed class WalletFastRefundAndCancelBSDialogAction: Parcelable {
    @Parcelize
    data class OnSelectedWallet(val refundOrCancelArgs: WalletRefundOrCancelArgs) :
        WalletFastRefundAndCancelBSDialogAction()

    @Parcelize
    data class OnSelectedCard(val refundOrCancelArgs: WalletRefundOrCancelArgs) :
        WalletFastRefundAndCancelBSDialogAction()
}
