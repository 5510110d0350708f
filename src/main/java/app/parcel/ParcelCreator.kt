/*
 * Rebuilds objects of many unrelated types from an Android Parcel, choosing the type by the
 * creator's kind. Kinds 0–6, 16 and 26–28, plus the fallback, read a framed layout: readHeader
 * gives an end position, a loop reads one int header per field, dispatches on its field id, skips
 * unmatched ids, and ensureAtEnd closes the frame. The other kinds either read bare values in a
 * fixed order or hand the parcel to a constructor, so each sequence of reads must match the writer
 * exactly. newArray uses the same kind numbers to make typed arrays of nulls, and any unmatched
 * kind falls through to the last layout.
 */
package app.parcel

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.graphics.RectF
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import com.rallemex.rallemex.network.model.AlertType
import com.rallemex.rallemex.ui.common.alertsection.SectionAlertModel
import com.rallemex.library.crop.model.CropParams
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Scope
import com.huawei.hms.push.RemoteMessage
import parcelreader.ParcelReader as BindingDelegateFactory
import app.media.MediaItem
import app.media.MediaAlbum
import app.model4.CreateOrUpdate
import app.model4.DefaultAction
import app.result.ConnectionResultParcel
import app.result.IntentParcel
import app.result.StringListParcel
import app.pending.PendingIntentFlagParcel
import app.pending.PendingIntentSource
import app.size.LabeledSizeParcel
import app.size.SizeParcel
import app.source.ParcelSourceAA
import app.source.ParcelSourceF
import app.source.ParcelSourceG
import app.source.ParcelSourceH
import app.source.ParcelSourceU
import app.push.BundleHolder
import app.flex.FlexItemLayoutParams
import app.flex.FlexLayoutParams
import app.flex.IntPairParcel
import app.connection.AccountRequestParcel
import app.connection.ExtendedStatusParcel
import app.connection.ListPayloadParcel
import app.connection.ServiceConnectionParcel

// Parcelable creator shared by several types; `kind` selects which type is read
// and which array type is created.
class ParcelCreator(val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Each branch starts at the parcel's current position and leaves it just past the object it
     * built, so a caller can read the next value right after. Framed kinds start each field with
     * its default, so a missing field leaves that default in the result.
     */
    override fun createFromParcel(parcel: Parcel): Any = when (kind) {
        // Fields 1–4 map to one long and three byte arrays. An absent field keeps its initial
        // value: 0 for the long and null for each array. So a frame holding only field 1 yields
        // BinaryPayload(number, null, null, null).
        0 -> {
            // The low 16 bits of each field header hold the field id.
            val end = BindingDelegateFactory.readHeader(parcel); var number: Long = 0L; var firstBytes: ByteArray? = null; var secondBytes: ByteArray? = null; var thirdBytes: ByteArray? = null
            // Each pass reads one int header and then lets a reader consume that field's body, so
            // the next readInt lands on the next header. Matching by id means fields may arrive in
            // any order, and a repeated id overwrites the earlier value.
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 1.toChar() -> number = BindingDelegateFactory.readLong(parcel, header); 2.toChar() -> firstBytes = BindingDelegateFactory.readByteArray(parcel, header); 3.toChar() -> secondBytes = BindingDelegateFactory.readByteArray(parcel, header); 4.toChar() -> thirdBytes = BindingDelegateFactory.readByteArray(parcel, header); else -> BindingDelegateFactory.skipField(parcel, header) } }
            // ensureAtEnd gets the same end value the loop compared against, after the last field
            // has been consumed.
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            BinaryPayload(number, firstBytes, secondBytes, thirdBytes)
        }
        1 -> {
            // Only field 1 is used: a typed list whose elements are built by
            // BinaryPayload.CREATOR. With no field 1, the list passed on stays null rather than
            // empty.
            val end = BindingDelegateFactory.readHeader(parcel); var payloads: kotlin.collections.ArrayList<Any>? = null
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 1.toChar() -> payloads = BindingDelegateFactory.readTypedList(parcel, header, BinaryPayload.CREATOR); else -> BindingDelegateFactory.skipField(parcel, header) } }
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            ParcelableList(payloads)
        }
        2 -> {
            // Whatever the frame holds, the result is a fresh EmptyParcel built with no arguments.
            val end = BindingDelegateFactory.readHeader(parcel)
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 1.toChar() -> BindingDelegateFactory.readBoolean(parcel, header); else -> BindingDelegateFactory.skipField(parcel, header) } }
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            EmptyParcel()
        }
        3 -> {
            // The name travels in field 2. Nothing matches id 1, so a field 1 in the data is
            // skipped like any unknown id, and with no field 2 the name is null.
            val end = BindingDelegateFactory.readHeader(parcel); var name: String? = null
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 2.toChar() -> name = BindingDelegateFactory.readString(parcel, header); else -> BindingDelegateFactory.skipField(parcel, header) } }
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            NameParcel(name)
        }
        4 -> {
            // Fields 1 and 2 are ints defaulting to 0. Field 3 is an Intent built through
            // Intent.CREATOR, and it stays null when absent.
            val end = BindingDelegateFactory.readHeader(parcel); var firstValue: Int = 0; var secondValue: Int = 0; var intent: Intent? = null
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 1.toChar() -> firstValue = BindingDelegateFactory.readInt(parcel, header); 2.toChar() -> secondValue = BindingDelegateFactory.readInt(parcel, header); 3.toChar() -> intent = BindingDelegateFactory.readParcelable(parcel, header, Intent.CREATOR) as Intent?; else -> BindingDelegateFactory.skipField(parcel, header) } }
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            IntentParcel(firstValue, secondValue, intent)
        }
        5 -> {
            // Field 1 is a list of strings and field 2 a single string. Either stays null when
            // missing.
            val end = BindingDelegateFactory.readHeader(parcel); var strings: java.util.ArrayList<String>? = null; var text: String? = null
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 1.toChar() -> strings = BindingDelegateFactory.readStringList(parcel, header); 2.toChar() -> text = BindingDelegateFactory.readString(parcel, header); else -> BindingDelegateFactory.skipField(parcel, header) } }
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            StringListParcel(strings, text)
        }
        6 -> {
            // Field 1 is an int, field 2 a ConnectionResult and field 3 a nested
            // ServiceConnectionParcel read through that class's CREATOR. The three go to the
            // constructor in that order.
            val end = BindingDelegateFactory.readHeader(parcel); var value: Int = 0; var result: ConnectionResult? = null; var connection: ServiceConnectionParcel? = null
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 1.toChar() -> value = BindingDelegateFactory.readInt(parcel, header); 2.toChar() -> result = BindingDelegateFactory.readParcelable(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?; 3.toChar() -> connection = BindingDelegateFactory.readParcelable(parcel, header, ServiceConnectionParcel.CREATOR) as ServiceConnectionParcel?; else -> BindingDelegateFactory.skipField(parcel, header) } }
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            ConnectionResultParcel(value, result, connection)
        }
        // Bare layout: a PendingIntent is read with the class loader of PendingIntentSource, then
        // an int where any nonzero value becomes true.
        7 -> PendingIntentFlagParcel(parcel.readParcelable<PendingIntent>(PendingIntentSource::class.java.classLoader), parcel.readInt() != 0)
        // Kotlin evaluates arguments left to right, so the first int read becomes the first
        // constructor argument.
        8 -> SizeParcel(parcel.readInt(), parcel.readInt())
        // After two strings, an int flag decides whether a nested SizeParcel follows, and a second
        // flag decides whether an optional int follows. For example, the ints 0, 1, 7, 1 give a
        // null size, the optional value 7 and true.
        9 -> LabeledSizeParcel(parcel.readString(), parcel.readString(), if (parcel.readInt() == 0) null else SizeParcel.CREATOR.createFromParcel(parcel), if (parcel.readInt() != 0) parcel.readInt() else null, parcel.readInt() != 0)
        // Read order is a string, a double, a float array, two RectF values, three floats, two
        // ints, and an int treated as a boolean. createFloatArray reads a length then that many
        // floats, returning null for a negative length.
        10 -> CropParams(parcel.readString(), parcel.readDouble(), parcel.createFloatArray(), parcel.readParcelable<RectF>(CropParams::class.java.classLoader), parcel.readParcelable<RectF>(CropParams::class.java.classLoader), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readInt(), parcel.readInt(), parcel.readInt() != 0)
        // Kinds 11–15 pass the parcel to the constructor, which reads its own fields and so
        // decides where the position ends.
        11 -> ParcelSourceF(parcel)
        12 -> ParcelSourceG(parcel)
        13 -> ParcelSourceH(parcel)
        14 -> ParcelSourceU(parcel)
        15 -> ParcelSourceAA(parcel)
        16 -> {
            // Field 1 is the version code, defaulting to 0, and field 2 the scope string,
            // defaulting to null.
            val end = BindingDelegateFactory.readHeader(parcel); var versionCode: Int = 0; var scopeUri: String? = null
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 1.toChar() -> versionCode = BindingDelegateFactory.readInt(parcel, header); 2.toChar() -> scopeUri = BindingDelegateFactory.readString(parcel, header); else -> BindingDelegateFactory.skipField(parcel, header) } }
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            Scope(versionCode, scopeUri)
        }
        17 -> {
            val item = MediaItem()
            // createdAt is preset to -1 but read again later in this sequence, so the preset is
            // replaced once all reads succeed. Booleans arrive as single bytes, where any nonzero
            // byte means true. Inserting or moving a read here shifts every later field.
            item.createdAt = -1L; item.mediaId = parcel.readLong(); item.title = parcel.readString(); item.url = parcel.readString(); item.alias = parcel.readString(); item.name = parcel.readString(); item.path = parcel.readString(); item.label = parcel.readString(); item.description = parcel.readString(); item.overrideName = parcel.readString(); item.size = parcel.readLong(); item.isHidden = parcel.readByte().toInt() != 0; item.hasFile = parcel.readByte().toInt() != 0; item.width = parcel.readInt(); item.height = parcel.readInt(); item.tag = parcel.readString(); item.position = parcel.readInt(); item.isFavorite = parcel.readByte().toInt() != 0; item.useAlternate = parcel.readByte().toInt() != 0; item.count = parcel.readInt(); item.rating = parcel.readInt(); item.sortOrder = parcel.readInt(); item.level = parcel.readInt(); item.bitrate = parcel.readInt(); item.channels = parcel.readInt(); item.ratio = parcel.readFloat(); item.offset = parcel.readLong(); item.useDisplayOverride = parcel.readByte().toInt() != 0; item.caption = parcel.readString(); item.subtitle = parcel.readString(); item.createdAt = parcel.readLong(); item.updatedAt = parcel.readLong(); item.mimeType = parcel.readString(); item.isSelected = parcel.readByte().toInt() != 0; item.isPinned = parcel.readByte().toInt() != 0; item.hasSource = parcel.readByte().toInt() != 0
            item
        }
        18 -> {
            // Defaults are set first and then overwritten below. entries becomes whatever
            // createTypedArrayList returns, which is null when the stored length is negative, so
            // the empty-list default does not survive that case.
            val mediaAlbum = MediaAlbum(0); mediaAlbum.lastUpdated = -1L; mediaAlbum.entries = ArrayList<Any?>(); mediaAlbum.revision = 1
            mediaAlbum.lastUpdated = parcel.readLong(); mediaAlbum.name = parcel.readString(); mediaAlbum.summary = parcel.readString(); mediaAlbum.description = parcel.readString(); mediaAlbum.sortIndex = parcel.readInt(); mediaAlbum.isDefault = parcel.readByte().toInt() != 0; mediaAlbum.entries = parcel.createTypedArrayList(MediaItem.CREATOR); mediaAlbum.revision = parcel.readInt(); mediaAlbum.isVisible = parcel.readByte().toInt() != 0
            mediaAlbum
        }
        // The second string must name an AlertType constant. A null string throws from the
        // non-null assertion, and an unknown name makes valueOf throw.
        19 -> SectionAlertModel(parcel.readString(), AlertType.valueOf(parcel.readString()!!))
        20 -> {
            // The serialized notification is read to move past it; its value is not kept.
            val holder = BundleHolder(); holder.bundle = parcel.readBundle(); val notification = parcel.readSerializable() as RemoteMessage.Notification?
            holder
        }
        // Two strings, read in constructor order.
        21 -> CreateOrUpdate(parcel.readString(), parcel.readString())
        // The stored int is consumed only to keep the position aligned. The result is the single
        // DefaultAction object, not a new instance.
        22 -> { parcel.readInt(); DefaultAction }
        23 -> {
            // The constructor values and defaults assigned here are all replaced by the reads on
            // the next line. Margins follow wrapBefore, and height and width are read last, height
            // first.
            val layoutParams = FlexLayoutParams(0, 0); layoutParams.flexDirection = 1; layoutParams.flexGrow = 0f; layoutParams.flexShrink = 1f; layoutParams.alignSelf = -1; layoutParams.flexBasisPercent = -1f; layoutParams.minWidth = -1; layoutParams.minHeight = -1; layoutParams.maxWidth = 16777215; layoutParams.maxHeight = 16777215
            layoutParams.flexDirection = parcel.readInt(); layoutParams.flexGrow = parcel.readFloat(); layoutParams.flexShrink = parcel.readFloat(); layoutParams.alignSelf = parcel.readInt(); layoutParams.flexBasisPercent = parcel.readFloat(); layoutParams.minWidth = parcel.readInt(); layoutParams.minHeight = parcel.readInt(); layoutParams.maxWidth = parcel.readInt(); layoutParams.maxHeight = parcel.readInt(); layoutParams.wrapBefore = parcel.readByte().toInt() != 0; layoutParams.bottomMargin = parcel.readInt(); layoutParams.leftMargin = parcel.readInt(); layoutParams.rightMargin = parcel.readInt(); layoutParams.topMargin = parcel.readInt(); layoutParams.height = parcel.readInt(); layoutParams.width = parcel.readInt()
            layoutParams
        }
        24 -> {
            // Same read sequence as kind 23 minus flexDirection, so reading starts at flexGrow.
            // Only minWidth and minHeight have no preset before being read.
            val layoutParams = FlexItemLayoutParams(-2, -2); layoutParams.flexGrow = 0f; layoutParams.flexShrink = 1f; layoutParams.alignSelf = -1; layoutParams.flexBasisPercent = -1f; layoutParams.maxWidth = 16777215; layoutParams.maxHeight = 16777215
            layoutParams.flexGrow = parcel.readFloat(); layoutParams.flexShrink = parcel.readFloat(); layoutParams.alignSelf = parcel.readInt(); layoutParams.flexBasisPercent = parcel.readFloat(); layoutParams.minWidth = parcel.readInt(); layoutParams.minHeight = parcel.readInt(); layoutParams.maxWidth = parcel.readInt(); layoutParams.maxHeight = parcel.readInt(); layoutParams.wrapBefore = parcel.readByte().toInt() != 0; layoutParams.bottomMargin = parcel.readInt(); layoutParams.leftMargin = parcel.readInt(); layoutParams.rightMargin = parcel.readInt(); layoutParams.topMargin = parcel.readInt(); layoutParams.height = parcel.readInt(); layoutParams.width = parcel.readInt()
            layoutParams
        }
        // The first int read goes to first and the second to second.
        25 -> { val intPair = IntPairParcel(); intPair.first = parcel.readInt(); intPair.second = parcel.readInt(); intPair }
        26 -> {
            // Field 1 is an int defaulting to 0. Field 2 is a typed list built by
            // ExtendedStatusParcel.CREATOR, and it stays null when absent.
            val end = BindingDelegateFactory.readHeader(parcel); var value: Int = 0; var statuses: java.util.ArrayList<Any>? = null
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 1.toChar() -> value = BindingDelegateFactory.readInt(parcel, header); 2.toChar() -> statuses = BindingDelegateFactory.readTypedList(parcel, header, ExtendedStatusParcel.CREATOR); else -> BindingDelegateFactory.skipField(parcel, header) } }
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            ListPayloadParcel(value, statuses)
        }
        27 -> {
            // Fields 1–9 fill the constructor arguments in id order. All start at 0 or null except
            // lastInt, which starts at -1, so a frame carrying fields 1–8 but no field 9 gives -1
            // as the last argument.
            val end = BindingDelegateFactory.readHeader(parcel); var firstInt: Int = 0; var secondInt: Int = 0; var thirdInt: Int = 0; var firstLong: Long = 0L; var secondLong: Long = 0L; var firstText: String? = null; var secondText: String? = null; var fourthInt: Int = 0; var lastInt: Int = -1
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 1.toChar() -> firstInt = BindingDelegateFactory.readInt(parcel, header); 2.toChar() -> secondInt = BindingDelegateFactory.readInt(parcel, header); 3.toChar() -> thirdInt = BindingDelegateFactory.readInt(parcel, header); 4.toChar() -> firstLong = BindingDelegateFactory.readLong(parcel, header); 5.toChar() -> secondLong = BindingDelegateFactory.readLong(parcel, header); 6.toChar() -> firstText = BindingDelegateFactory.readString(parcel, header); 7.toChar() -> secondText = BindingDelegateFactory.readString(parcel, header); 8.toChar() -> fourthInt = BindingDelegateFactory.readInt(parcel, header); 9.toChar() -> lastInt = BindingDelegateFactory.readInt(parcel, header); else -> BindingDelegateFactory.skipField(parcel, header) } }
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            ExtendedStatusParcel(firstInt, secondInt, thirdInt, firstLong, secondLong, firstText, secondText, fourthInt, lastInt)
        }
        28 -> {
            // Field 2 is built by Account.CREATOR and field 4 by GoogleSignInAccount.CREATOR.
            // Fields 1 and 3 are ints defaulting to 0.
            val end = BindingDelegateFactory.readHeader(parcel); var firstInt: Int = 0; var account: Account? = null; var secondInt: Int = 0; var signInAccount: GoogleSignInAccount? = null
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 1.toChar() -> firstInt = BindingDelegateFactory.readInt(parcel, header); 2.toChar() -> account = BindingDelegateFactory.readParcelable(parcel, header, Account.CREATOR) as Account?; 3.toChar() -> secondInt = BindingDelegateFactory.readInt(parcel, header); 4.toChar() -> signInAccount = BindingDelegateFactory.readParcelable(parcel, header, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?; else -> BindingDelegateFactory.skipField(parcel, header) } }
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            AccountRequestParcel(firstInt, account, secondInt, signInAccount)
        }
        else -> {
            // Any kind not matched above, negative values included, is read with this layout.
            // Field 2 is read as a raw IBinder, field 3 as a ConnectionResult, and fields 4 and 5
            // as booleans defaulting to false. Constructor arguments follow the ids 1–5 in order.
            val end = BindingDelegateFactory.readHeader(parcel); var value: Int = 0; var binder: IBinder? = null; var firstFlag: Boolean = false; var result: ConnectionResult? = null; var secondFlag: Boolean = false
            while (parcel.dataPosition() < end) { val header = parcel.readInt(); when (header.toChar()) { 1.toChar() -> value = BindingDelegateFactory.readInt(parcel, header); 2.toChar() -> binder = BindingDelegateFactory.readBinder(parcel, header); 3.toChar() -> result = BindingDelegateFactory.readParcelable(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?; 4.toChar() -> firstFlag = BindingDelegateFactory.readBoolean(parcel, header); 5.toChar() -> secondFlag = BindingDelegateFactory.readBoolean(parcel, header); else -> BindingDelegateFactory.skipField(parcel, header) } }
            BindingDelegateFactory.ensureAtEnd(parcel, end)
            ServiceConnectionParcel(value, binder, result, firstFlag, secondFlag)
        }
    }
    /**
     * Returns an array of the requested size with every slot null, its element type chosen by
     * kind. The kind values match the branches of createFromParcel, and unmatched kinds again fall
     * to the last case.
     */
    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        0 -> arrayOfNulls<BinaryPayload>(size)
        1 -> arrayOfNulls<ParcelableList>(size)
        2 -> arrayOfNulls<EmptyParcel>(size)
        3 -> arrayOfNulls<NameParcel>(size)
        4 -> arrayOfNulls<IntentParcel>(size)
        5 -> arrayOfNulls<StringListParcel>(size)
        6 -> arrayOfNulls<ConnectionResultParcel>(size)
        7 -> arrayOfNulls<PendingIntentSource>(size)
        8 -> arrayOfNulls<SizeParcel>(size)
        9 -> arrayOfNulls<LabeledSizeParcel>(size)
        10 -> arrayOfNulls<CropParams>(size)
        11 -> arrayOfNulls<ParcelSourceF>(size)
        12 -> arrayOfNulls<ParcelSourceG>(size)
        13 -> arrayOfNulls<ParcelSourceH>(size)
        14 -> arrayOfNulls<ParcelSourceU>(size)
        15 -> arrayOfNulls<ParcelSourceAA>(size)
        16 -> arrayOfNulls<Scope>(size)
        17 -> arrayOfNulls<MediaItem>(size)
        18 -> arrayOfNulls<MediaAlbum>(size)
        19 -> arrayOfNulls<SectionAlertModel>(size)
        20 -> arrayOfNulls<BundleHolder>(size)
        21 -> arrayOfNulls<CreateOrUpdate>(size)
        22 -> arrayOfNulls<DefaultAction>(size)
        23 -> arrayOfNulls<FlexLayoutParams>(size)
        24 -> arrayOfNulls<FlexItemLayoutParams>(size)
        25 -> arrayOfNulls<IntPairParcel>(size)
        26 -> arrayOfNulls<ListPayloadParcel>(size)
        27 -> arrayOfNulls<ExtendedStatusParcel>(size)
        28 -> arrayOfNulls<AccountRequestParcel>(size)
        else -> arrayOfNulls<ServiceConnectionParcel>(size)
    }
}
