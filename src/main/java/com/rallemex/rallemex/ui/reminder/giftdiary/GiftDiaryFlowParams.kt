/*
 * Parcelable pair of the reminder item and the page type, so the gift diary flow can receive both
 * as one argument.
 */
package com.rallemex.rallemex.ui.reminder.giftdiary

import android.os.Parcelable
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import kotlinx.parcelize.Parcelize
import app.model6.AvailableReminderItem

@Parcelize
data class GiftDiaryFlowParams(
    val availableReminderItem: AvailableReminderItem,
    val pageType: ReminderPostUseCase.PageType
) : Parcelable
