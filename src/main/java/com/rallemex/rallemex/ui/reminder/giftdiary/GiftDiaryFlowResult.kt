/*
 * Outcome of the gift diary flow as a parcelable fragment result: either Ok or Cancel, neither
 * carrying data.
 */
package com.rallemex.rallemex.ui.reminder.giftdiary

import com.rallemex.corev2.data.CSFragmentResult
import kotlinx.parcelize.Parcelize

sealed interface GiftDiaryFlowResult : CSFragmentResult {
    @Parcelize
    data object Ok : GiftDiaryFlowResult

    @Parcelize
    data object Cancel : GiftDiaryFlowResult
}
