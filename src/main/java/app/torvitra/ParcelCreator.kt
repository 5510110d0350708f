/*
 * Rebuilds many unrelated parcelable types from a Parcel, choosing the type by the integer passed
 * to the constructor, so one class serves as the creator for each of them. For each type,
 * createFromParcel reads fields in a fixed order that has to match the order they were written.
 * newArray returns a typed array for the same type. Any type outside 0 to 19 reads one int and
 * returns Success. Case 15 makes a nested creator of type 16 to read its step items.
 */
package app.torvitra

import android.os.Parcel
import android.os.Parcelable
import androidx.versionedparcelable.ParcelImpl
import app.ixmetor.ButtonStyle
import app.ixmetor.IxmeTorData
import app.factory.AlertModel
import app.format.ValueHelpers
import app.garvadex.sender.Success
import app.layout.CurrencyDialogFragment
import app.layout.CurrencyFormat
import app.layout.WarehouseData
import app.parcel.ParcelWrapper
import app.reminder.ReminderHolder
import app.review2.StepItem
import app.review2.StepperSavedState
import com.rallemex.rallemex.network.model.AlertType
import com.rallemex.rallemex.network.model.ReminderModel
import com.rallemex.rallemex.ui.garvadex.GarvaDexSource
import media.picker.GalleryFragmentRequirement
import media.picker.GalleryProvider
import media.picker.LocalProvider
import media.picker.TakePictureProvider
import wishlist.collection.Dismissed

class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                // The list length comes first, then that many parcelables; a negative length makes
                // the ArrayList constructor throw.
                val size = parcel.readInt()
                val parcelList = ArrayList<Parcelable?>(size)
                repeat(size) {
                    parcelList.add(parcel.readParcelable(FromDetail::class.java.classLoader))
                }
                // The name and the image list follow the customization list, and the !! assertions
                // throw if either was written as null.
                FromDetail(
                    customizationList = parcelList,
                    productName = parcel.readString()!!,
                    productImages = parcel.createStringArrayList()!!
                )
            }
            1 -> {
                // Here the two tokens come before the list, while case 0 starts with the list
                // itself.
                val customerToken = parcel.readString()!!
                val orderToken = parcel.readString()!!
                val size = parcel.readInt()
                val parcelList = ArrayList<Parcelable?>(size)
                repeat(size) {
                    parcelList.add(parcel.readParcelable(FromOrder::class.java.classLoader))
                }
                FromOrder(
                    customerToken = customerToken,
                    orderToken = orderToken,
                    customizationList = parcelList,
                    productName = parcel.readString()!!,
                    productImages = parcel.createStringArrayList()!!
                )
            }
            2 -> {
                // Singletons still read and discard the one int stored for them, so the parcel
                // position stays aligned; cases 5, 6, 7 and the fallback do the same.
                parcel.readInt()
                Dismissed
            }
            // Reads three nullable strings, then two booleans stored as ints, where any nonzero
            // value means true.
            3 -> wishlist.collection.Success(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            4 -> GalleryFragmentRequirement(
                parcel.readInt(),
                parcel.readParcelable(GalleryFragmentRequirement::class.java.classLoader)
            )
            5 -> {
                parcel.readInt()
                // Unlike cases 6 and 7, this builds a new instance after reading its int.
                GalleryProvider()
            }
            6 -> {
                parcel.readInt()
                LocalProvider
            }
            7 -> {
                parcel.readInt()
                TakePictureProvider
            }
            8 -> ReminderHolder(parcel.readParcelable<ReminderModel>(ReminderHolder::class.java.classLoader))
            // In cases 9 to 11 a boolean is true only when the stored int is exactly 1, not for
            // any nonzero value as in case 3.
            9 -> CurrencyFormat(0).apply {
                position = parcel.readInt()
                offset = parcel.readInt()
                reversed = parcel.readInt() == 1
            }
            10 -> WarehouseData().apply {
                position = parcel.readInt()
                direction = parcel.readInt()
                flagged = parcel.readInt() == 1
                // A count of 0 or less leaves values unset. Otherwise readIntArray fills an array
                // of that size, so the parcel must hold an int array of exactly that length right
                // after the count, or the read throws.
                val count = parcel.readInt()
                if (count > 0) {
                    values = IntArray(count)
                    parcel.readIntArray(values)
                }
            }
            11 -> CurrencyDialogFragment().apply {
                position = parcel.readInt()
                visiblePosition = parcel.readInt()
                // Both int arrays follow case 10's count-then-array pattern. offsetCount and
                // lookupSize always receive the count, even when it is zero, but offsets and
                // lookup are only replaced when their count is positive.
                val senderSize = parcel.readInt()
                offsetCount = senderSize
                if (senderSize > 0) {
                    offsets = IntArray(senderSize)
                    parcel.readIntArray(offsets)
                }
                val priceSize = parcel.readInt()
                lookupSize = priceSize
                if (priceSize > 0) {
                    lookup = IntArray(priceSize)
                    parcel.readIntArray(lookup)
                }
                reversed = parcel.readInt() == 1
                fromEnd = parcel.readInt() == 1
                mirrored = parcel.readInt() == 1
                // The list's elements are resolved through the WarehouseData class loader.
                entries = parcel.readArrayList(WarehouseData::class.java.classLoader)
            }
            // Cases 12 and 13 pass the whole parcel on to another reader, which consumes its own
            // fields.
            12 -> ParcelWrapper(parcel)
            13 -> ParcelImpl.CREATOR.createFromParcel(parcel)
            // AlertType is stored by constant name, and valueOf throws on a name that is not a
            // constant. The item count comes before the items.
            14 -> AlertModel(
                parcel.readString(),
                AlertType.valueOf(parcel.readString()!!),
                ArrayList(
                    List(parcel.readInt()) {
                        parcel.readParcelable<Parcelable>(AlertModel::class.java.classLoader)
                    }
                )
            )
            15 -> {
                val superState = parcel.readParcelable<Parcelable>(StepperSavedState::class.java.classLoader)
                val currentStep = parcel.readInt()
                val count = parcel.readInt()
                val savedSteps = ArrayList<StepItem>(count)
                var index = 0
                // Each call appends one created item and returns the advanced index
                while (index != count) {
                    // Type 16 makes each item read as a StepItem. The loop stops only when index
                    // equals count exactly: with count 3 it expects the returns 1, 2 and 3.
                    index = ValueHelpers.readParcelableInto(ParcelCreator(16), parcel, savedSteps, index, 1)
                }
                StepperSavedState(
                    superSavedState = superState,
                    currentPosition = currentStep,
                    steps = savedSteps
                )
            }
            16 -> StepItem(
                index = parcel.readInt(),
                isCompleted = parcel.readInt() != 0
            )
            17 -> ButtonStyle(
                textColor = parcel.readInt(),
                textSize = parcel.readInt(),
                backgroundColor = parcel.readInt(),
                buttonColor = parcel.readInt(),
                isCancelable = parcel.readInt() != 0
            )
            // Arguments are evaluated left to right, which sets the read order. Each optional
            // number is a presence int followed by the value only when that int is nonzero: 1 then
            // 14 gives titleSize 14, while 0 reads nothing more and gives null. The two button
            // styles are read inline through ButtonStyle's creator, positive first.
            18 -> IxmeTorData(
                title = parcel.readString(),
                message = parcel.readString(),
                titleSize = if (parcel.readInt() == 0) null else parcel.readInt(),
                messageSize = if (parcel.readInt() == 0) null else parcel.readInt(),
                titleFont = parcel.readString(),
                titleLineSpacing = if (parcel.readInt() == 0) null else parcel.readFloat(),
                titleColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                messageColor = if (parcel.readInt() == 0) null else parcel.readInt(),
                messageFont = parcel.readString(),
                messageLineSpacing = if (parcel.readInt() == 0) null else parcel.readFloat(),
                imageResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                isConfetti = parcel.readInt() != 0,
                isIcon = parcel.readInt() != 0,
                backgroundColor = parcel.readInt(),
                positiveButton = ButtonStyle.CREATOR.createFromParcel(parcel),
                negativeButton = ButtonStyle.CREATOR.createFromParcel(parcel),
                isSingleButton = parcel.readInt() != 0,
                isAutoDismiss = parcel.readInt() != 0
            )
            // The enum is stored by name, and valueOf throws on a name that matches no constant.
            19 -> GarvaDexSource.valueOf(
                parcel.readString()!!
            )
            else -> {
                parcel.readInt()
                Success
            }
        }
    }

    /**
     * Each branch makes an array with its own element type, which the cast only relabels as
     * Array<Any?>. On the JVM, storing an object of another type in it throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> arrayOfNulls<FromDetail>(size)
            1 -> arrayOfNulls<FromOrder>(size)
            2 -> arrayOfNulls<Dismissed>(size)
            3 -> arrayOfNulls<wishlist.collection.Success>(size)
            4 -> arrayOfNulls<GalleryFragmentRequirement>(size)
            5 -> arrayOfNulls<GalleryProvider>(size)
            6 -> arrayOfNulls<LocalProvider>(size)
            7 -> arrayOfNulls<TakePictureProvider>(size)
            8 -> arrayOfNulls<ReminderHolder>(size)
            9 -> arrayOfNulls<CurrencyFormat>(size)
            10 -> arrayOfNulls<WarehouseData>(size)
            11 -> arrayOfNulls<CurrencyDialogFragment>(size)
            12 -> arrayOfNulls<ParcelWrapper>(size)
            13 -> arrayOfNulls<ParcelImpl>(size)
            14 -> arrayOfNulls<AlertModel>(size)
            15 -> arrayOfNulls<StepperSavedState>(size)
            16 -> arrayOfNulls<StepItem>(size)
            17 -> arrayOfNulls<ButtonStyle>(size)
            18 -> arrayOfNulls<IxmeTorData>(size)
            19 -> arrayOfNulls<GarvaDexSource>(size)
            else -> arrayOfNulls<Success>(size)
        } as Array<Any?>
    }
}
