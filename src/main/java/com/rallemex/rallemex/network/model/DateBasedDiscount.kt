/*
 * Holds a discount sent by the server that may run on a countdown. From its end date and total
 * length it works out whether the discount is live, whether its countdown is live, how far the
 * countdown has progressed and how much time is left. Every time-based answer parses endDate again
 * and compares it with the current clock, so results change from one call to the next. Moshi maps
 * the class from JSON, and it is also Parcelable through a hand-written parcel layout.
 */
package com.rallemex.rallemex.network.model

import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.network.model.order.PriceViewModel
import com.squareup.moshi.Json
import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

data class DateBasedDiscount @JvmOverloads constructor(
    @field:Json(name = "isAvailable") val isAvailable: Boolean,
    @field:Json(name = "price") val price: PriceViewModel?,
    @field:Json(name = "ignoreFirstPriceWithPeriodicallyState") val ignoreFirstPriceWithPeriodicallyState: Boolean,
    @field:Json(name = "discountText") val discountText: String? = null,
    @field:Json(name = "totalTime") var totalTime: Long? = null,
    @field:Json(name = "endDate") val endDate: String? = null,
    @field:Json(name = "isShowCartDiscountProgressBar") val isShowCartDiscountProgressBar: Boolean
) : Parcelable {

    /**
     * Parses endDate as date-time text. A null, blank or unparsable value, or a parse that returns
     * null, gives 0. That makes the remaining time negative, so every countdown check treats the
     * discount as expired.
     */
    private fun getEndDateMillis(): Long {
        return try {
            val e = endDate
                ?.takeIf { it.isNotBlank() }
                ?.let { createDateFormat().parse(it.toString())?.time }
            e ?: 0L
        } catch (ignored: Exception) {
            0L
        }
    }

    private fun now(): Long = System.currentTimeMillis()

    /**
     * Returns null unless more than one second is left, so a countdown with 1000 ms or less
     * already counts as finished.
     */
    fun getRemainingMillis(): Long? {
        val r = getEndDateMillis() - now()
        return if (r > 1000) r else null
    }

    /**
     * Builds a new formatter on each call, so no SimpleDateFormat instance is shared; that class
     * is not thread-safe. The Turkish symbols only affect name-based fields, and the pattern is
     * read in the device's default time zone.
     */
    private fun createDateFormat(): SimpleDateFormat {
        return SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            DateFormatSymbols(Locale("tr", "TR"))
        )
    }

    /**
     * Without the progress bar flag, the discount depends only on isAvailable. With the flag set,
     * the discount also ends once one second or less remains.
     */
    fun isDiscountActive(): Boolean {
        return isAvailable && (!isShowCartDiscountProgressBar || getRemainingMillis() != null)
    }

    fun isCountdownActive(): Boolean {
        return isAvailable && isShowCartDiscountProgressBar && getRemainingMillis() != null
    }

    /**
     * The start is inferred as the end date minus totalTime. With no totalTime, the start equals
     * the end date.
     */
    private fun getStartMillis(): Long {
        val totalMs = totalTime ?: 0L
        return getEndDateMillis() - totalMs
    }

    fun getProgressPercent(): Int {
        val elapsedMs = System.currentTimeMillis() - getStartMillis()
        return calculateProgress(elapsedMs)
    }

    // Elapsed share of the countdown period in percent; 100 once it is over or no countdown runs.
    private fun calculateProgress(millisecond: Long): Int {
        // The integer percent truncates: with totalTime 3,600,000 and 900,000 elapsed, 100 *
        // 900000 / 3600000 gives 25. Elapsed time at or beyond totalTime, a zero or missing
        // totalTime, or an inactive countdown all yield 100.
        if (millisecond < (totalTime ?: 0L) && (totalTime ?: 0L) > 0 && isCountdownActive()) {
            val total = (totalTime ?: 1L)
            return ((100 * millisecond) / total).toInt()
        } else {
            return 100
        }
    }

    /**
     * Hours are not capped, while minutes and seconds wrap at 60, and each is padded to two
     * digits. For example, 3,725,000 ms remaining gives 01:02:05, and no remaining time gives
     * 00:00:00.
     */
    fun formatRemainingTime(): String {
        val formatter = DecimalFormat("00")
        val timeUnit = TimeUnit.MILLISECONDS
        val hours = formatter.format(timeUnit.toHours(getRemainingMillis() ?: 0L))
        val minutes = formatter.format(timeUnit.toMinutes(getRemainingMillis() ?: 0L) % 60)
        val seconds = formatter.format(timeUnit.toSeconds(getRemainingMillis() ?: 0L) % 60)
        return "$hours:$minutes:$seconds"
    }

    // ================= PARCELABLE =================

    private constructor(parcel: Parcel) : this(
        isAvailable = parcel.readInt() != 0,
        price = if (parcel.readInt() == 0) null else PriceViewModel.CREATOR.createFromParcel(parcel),
        ignoreFirstPriceWithPeriodicallyState = parcel.readInt() != 0,
        discountText = parcel.readString(),
        totalTime = if (parcel.readInt() == 0) null else parcel.readLong(),
        endDate = parcel.readString(),
        isShowCartDiscountProgressBar = parcel.readInt() != 0
    )

    /**
     * The field order and the 0/1 presence markers before price and totalTime must match the
     * private Parcel constructor exactly, or every later read is misaligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAvailable) 1 else 0)
        if (price == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            price.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (ignoreFirstPriceWithPeriodicallyState) 1 else 0)
        parcel.writeString(discountText)
        if (totalTime == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(totalTime!!)
        }
        parcel.writeString(endDate)
        parcel.writeInt(if (isShowCartDiscountProgressBar) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DateBasedDiscount> {
            override fun createFromParcel(parcel: Parcel): DateBasedDiscount = DateBasedDiscount(parcel)
            override fun newArray(size: Int): Array<DateBasedDiscount?> = arrayOfNulls(size)
        }
    }
}
