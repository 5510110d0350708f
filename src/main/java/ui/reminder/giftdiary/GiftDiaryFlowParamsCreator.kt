/*
 * Rebuilds gift-diary flow params from a parcel, reading the reminder item first and then the page
 * type by its enum name.
 */
package ui.reminder.giftdiary

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.network.usecases.reminder.ReminderPostUseCase
import com.rallemex.rallemex.ui.reminder.giftdiary.GiftDiaryFlowParams
import app.model6.AvailableReminderItem

class GiftDiaryFlowParamsCreator : Parcelable.Creator<GiftDiaryFlowParams> {
    override fun createFromParcel(parcel: Parcel): GiftDiaryFlowParams {
        // Parcel reads are sequential, so this order must match the order the params were written
        // in. A null name fails on !!, and an unknown name fails in valueOf.
        return GiftDiaryFlowParams(
            parcel.readParcelable<AvailableReminderItem>(GiftDiaryFlowParams::class.java.classLoader),
            ReminderPostUseCase.PageType.valueOf(
                parcel.readString()!!
            )
        )
    }

    override fun newArray(size: Int): Array<GiftDiaryFlowParams?> {
        return arrayOfNulls(size)
    }
}
