/*
 * Models a time-limited discount that can be parcelled and drives a countdown. endDate is parsed
 * into epoch milliseconds, and startTime is that value minus totalTime. Progress and remaining
 * time are then computed from the system clock on every access. Nothing is cached, so each getter
 * parses endDate again and reads the clock again. The nullable price and totalTime are parcelled
 * behind an int presence flag, and createFromParcel reads fields in exactly the order
 * writeToParcel writes them.
 */
package com.seltavel.codex.models

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import com.seltavel.codex.models.order.PriceViewModel

import java.text.DateFormatSymbols
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * totalTime is subtracted from epoch milliseconds in startTime, so it is a duration in
 * milliseconds.
 */
class DateBasedDiscount(private val isAvailable: Boolean, val price: PriceViewModel?, private val isShowCartDiscountProgressBar: Boolean, val ignoreFirstPriceWithPeriodicallyState: Boolean, val discountText: String?, private var totalTime: Long?, private val endDate: String?) : Parcelable {

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<DateBasedDiscount> {
			override fun createFromParcel(parcel: Parcel): DateBasedDiscount {
				return DateBasedDiscount(
					isAvailable = parcel.readInt() != 0,
					price = parcel.readInt().let {
						// A flag of 0 means price was written as absent, so nothing more is read
						// for it. Any other value means a PriceViewModel body follows.
						if (it == 0) null else parcelableCreator<PriceViewModel>().createFromParcel(parcel)
					},
					isShowCartDiscountProgressBar = parcel.readInt() != 0,
					ignoreFirstPriceWithPeriodicallyState = parcel.readInt() != 0,
					discountText = parcel.readString(),
					totalTime = parcel.readInt().let {
						// Same presence-flag scheme as price: the long is read only when the
						// preceding int is nonzero.
						if (it == 0) null else parcel.readLong()
					},
					endDate = parcel.readString())
			}

			override fun newArray(size: Int) = arrayOfNulls<DateBasedDiscount>(size)
		}

		private const val MAX_PROGRESS = 100
	}

	/**
	 * Returns elapsed time as a percentage of totalTime, e.g. 900,000 of 3,600,000 ms gives 25.
	 * Returns MAX_PROGRESS once elapsed reaches totalTime, or when totalTime is null or 0 or the bar is
	 * not shown.
	 */
	fun calculateProgress(millisecond: Long): Int {
		// A null or zero totalTime fails the second test, so the (totalTime ?: 1) divisor is never
		// zero. A negative millisecond (before startTime) passes, e.g. -360,000 of 3,600,000 gives
		// -10.
		return if (millisecond < (totalTime ?: 0) && (totalTime ?: 0) > 0 && isProgressBarShown) {
			((MAX_PROGRESS * millisecond) / (totalTime ?: 1)).toInt()
		} else {
			MAX_PROGRESS
		}
	}

	/**
	 * When endDate is missing or unparsable, endTimeMillis is 0, so startTime becomes -totalTime.
	 */
	val startTime: Long
		get() = endTimeMillis - (totalTime ?: 0)

	val currentTime: Long
		get() = System.currentTimeMillis()

	/**
	 * A new formatter is built on each call. No time zone is set, so endDate is read in the
	 * device's default zone.
	 */
	fun createDateFormat() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", DateFormatSymbols(Locale("tr", "TR")))

	/**
	 * Any parse exception is caught and yields 0, the same result as a null or blank endDate.
	 */
	val endTimeMillis: Long
		get() {
			return try {
				val formatter = createDateFormat()
				if (endDate.isNullOrBlank()) {
					0
				} else {
					val date = formatter.parse(endDate.toString())
					date?.time ?: 0
				}
			} catch (exception: Exception) {
				0
			}

		}

	/**
	 * Elapsed time since startTime. With totalTime 3,600,000 and the end 900,000 ms away, elapsed
	 * is 2,700,000, which gives 75.
	 */
	fun getCurrentProgress() = calculateProgress(currentTime - startTime)

	fun getRemainingTimeText(): String {
		val format: NumberFormat = DecimalFormat("00")
		// Hours are not wrapped at 24, so 90,061,000 ms prints 25:01:01. A null remainingTime
		// prints 00:00:00.
		return format.format(TimeUnit.MILLISECONDS.toHours(remainingTime ?: 0)) + ":" + format.format(TimeUnit.MILLISECONDS.toMinutes(remainingTime ?: 0) % 60) + ":" + format.format(TimeUnit.MILLISECONDS.toSeconds(remainingTime ?: 0) % 60)
	}

	// Null once one second or less is left until the end date
	val remainingTime: Long?
		get() {
			val endTimeMillis = endTimeMillis - currentTime
			return if (endTimeMillis > 1000) {
				endTimeMillis
			} else {
				null
			}
		}

	fun isDiscountActive(): Boolean {
		// Without the progress bar, only isAvailable matters. With it, the discount also ends once
		// remainingTime turns null.
		return isAvailable && (!isShowCartDiscountProgressBar || remainingTime != null)
	}

	/**
	 * calculateProgress depends on this, so progress jumps to MAX_PROGRESS once one second or less
	 * remains.
	 */
	val isProgressBarShown: Boolean
		get() = isAvailable && isShowCartDiscountProgressBar && remainingTime != null


	/**
	 * Compares only the seven constructor values. The clock-derived values are not part of
	 * equality.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DateBasedDiscount) return false

		if (isAvailable != other.isAvailable) return false
		if (price != other.price) return false
		if (isShowCartDiscountProgressBar != other.isShowCartDiscountProgressBar) return false
		if (ignoreFirstPriceWithPeriodicallyState != other.ignoreFirstPriceWithPeriodicallyState) return false
		if (discountText != other.discountText) return false
		if (totalTime != other.totalTime) return false
		if (endDate != other.endDate) return false

		return true
	}

	/**
	 * Uses the same seven fields as equals, so equal instances hash alike.
	 */
	override fun hashCode(): Int {
		var result = isAvailable.hashCode()
		result = 31 * result + (price?.hashCode() ?: 0)
		result = 31 * result + isShowCartDiscountProgressBar.hashCode()
		result = 31 * result + ignoreFirstPriceWithPeriodicallyState.hashCode()
		result = 31 * result + (discountText?.hashCode() ?: 0)
		result = 31 * result + (totalTime?.hashCode() ?: 0)
		result = 31 * result + (endDate?.hashCode() ?: 0)
		return result
	}

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order here is the read order in CREATOR.createFromParcel. Both must change
	 * together.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(if (isAvailable) 1 else 0)
		if (price == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			price.writeToParcel(dest, flags)
		}
		dest.writeInt(if (isShowCartDiscountProgressBar) 1 else 0)
		dest.writeInt(if (ignoreFirstPriceWithPeriodicallyState) 1 else 0)
		dest.writeString(discountText)
		if (totalTime == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			dest.writeLong(totalTime!!)
		}
		dest.writeString(endDate)
	}

	override fun toString(): String {
		return "DateBasedDiscount(isAvailable=$isAvailable, price=$price, isShowCartDiscountProgressBar=$isShowCartDiscountProgressBar, ignoreFirstPriceWithPeriodicallyState=$ignoreFirstPriceWithPeriodicallyState, discountText=$discountText, totalTime=$totalTime, endDate=$endDate)"
	}
}
