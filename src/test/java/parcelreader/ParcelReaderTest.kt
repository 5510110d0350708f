/*
 * Hand-builds parcels in the field layout ParcelReader reads and runs a read loop over them.
 * readHeader checks the object header and returns where the block ends. The low 16 bits of each
 * field header select the reader, unknown ids are skipped, and ensureAtEnd confirms the loop
 * stopped at that end. The second test shows a size mismatch and a non-object header each rejected
 * with ParseException.
 */
package parcelreader

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelReaderTest {

    /** An object block (id 20293, size after the header) holding an int, a long and an absent string. */
    private fun framedParcel(intSize: Int = 4): Parcel {
        val parcel = Parcel.obtain()
        parcel.writeInt(-0x10000 or 20293)
        // The block size is not known yet, so a 0 is written here and later overwritten with end
        // minus start, which counts the fields but not the header or this size int.
        val sizePosition = parcel.dataPosition()
        parcel.writeInt(0)
        val start = parcel.dataPosition()
        // A field header holds the byte size in its high 16 bits and the id in its low 16; an int
        // field takes 4 bytes, and passing another intSize triggers the size check.
        parcel.writeInt((intSize shl 16) or 1)
        parcel.writeInt(42)
        parcel.writeInt((8 shl 16) or 2)
        parcel.writeLong(7_000_000_000L)
        parcel.writeInt(3) // string field of size 0: null
        parcel.writeInt(-0x10000 or 9) // unknown field, size in the next int
        parcel.writeInt(4)
        parcel.writeInt(99)
        val end = parcel.dataPosition()
        parcel.setDataPosition(sizePosition)
        parcel.writeInt(end - start)
        parcel.setDataPosition(0)
        return parcel
    }

    @Test
    fun readsFieldsByIdSkipsUnknownOnesAndEndsAtTheBlockEnd() {
        val parcel = framedParcel()
        // The loop reads fields until dataPosition reaches the end readHeader returned; the
        // skipped field must move the position past its 4 bytes, or ensureAtEnd fails.
        val end = ParcelReader.readHeader(parcel)
        var number = 0
        var big = 0L
        var text: String? = "unset"
        while (parcel.dataPosition() < end) {
            val header = parcel.readInt()
            when (header and 0xFFFF) {
                1 -> number = ParcelReader.readInt(parcel, header)
                2 -> big = ParcelReader.readLong(parcel, header)
                3 -> text = ParcelReader.readString(parcel, header)
                else -> ParcelReader.skipField(parcel, header)
            }
        }
        ParcelReader.ensureAtEnd(parcel, end)

        assertEquals(42, number)
        assertEquals(7_000_000_000L, big)
        assertNull(text)
        parcel.recycle()
    }

    @Test
    fun aFieldOfTheWrongSizeOrAForeignHeaderIsRejected() {
        val wrongSize = framedParcel(intSize = 8)
        ParcelReader.readHeader(wrongSize)
        try {
            // readHeader moved past the object header, so the next int is the first field's
            // header, which here claims 8 bytes.
            ParcelReader.readInt(wrongSize, wrongSize.readInt())
            fail("an int field must hold 4 bytes")
        } catch (e: ParcelReader.ParseException) {
            assertTrue(e.message!!.startsWith("Expected size 4 got 8"))
        }
        wrongSize.recycle()

        val foreign = Parcel.obtain()
        // The first int is a plain field header, not one carrying id 20293, so readHeader throws.
        foreign.writeInt((4 shl 16) or 1)
        foreign.writeInt(0)
        foreign.setDataPosition(0)
        try {
            ParcelReader.readHeader(foreign)
            fail("only object blocks open with id 20293")
        } catch (e: ParcelReader.ParseException) {
            assertTrue(e.message!!.startsWith("Expected object header"))
        }
        foreign.recycle()
    }
}
