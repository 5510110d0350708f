/*
 * Rebuilds the app's objects from a Parcel and writes three of them back, with one creator
 * instance per type chosen by the integer kind. createFromParcel switches on kind. Some branches
 * read values by position in a fixed order. Others read a tagged layout: ParcelReader.readHeader
 * gives the end position, each field opens with an Int header whose low 16 bits are the field id,
 * unknown ids are skipped, and ensureAtEnd runs before the object is built. The companion writers
 * emit that tagged layout for Link, Metric and ServiceRequest under the ids that kinds 10, 11 and
 * 22 read. newArray maps the same kind numbers to typed arrays, and any kind outside 0 to 28,
 * negatives included, falls to Headers in both.
 */
package app.adapter

import android.accounts.Account
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.rallemex.rallemex.datepicker.params.DatePickerUpdateParams
import com.rallemex.rallemex.network.model.OrderCodeType
import com.rallemex.rallemex.network.usecases.checkout.ContractType
import com.rallemex.rallemex.order.CancellationRefundArgs
import com.rallemex.rallemex.order.update.OrderUpdateFragmentParams
import com.rallemex.rallemex.productdetail.model.TextSheetArgs
import com.rallemex.rallemex.ui.checkout.whereToGo.args.Receiver
import com.rallemex.rallemex.ui.contract.ContractArg
import com.rallemex.rallemex.ui.myreviews.sheet.NextUnreviewedData
import com.rallemex.rallemex.ui.order.security.OrderVerification
import com.rallemex.library.crop.model.CropItem
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.AT
import com.google.android.gms.internal.measurement.AU
import feature.Feature
import keys.BundledList
import keys.KeyListRequest
import keys.KeyRequest
import keys.Payload
import measurement.Computing
import measurement.ExtendedEvent
import measurement.Extras
import measurement.Link
import measurement.Metric
import model.CustomerVerify
import app.model6.ReceiverModel
import network.Headers
import parcelreader.ParcelReader
import parcelwriter.ParcelWriter
import records.Facebook
import records.Record
import refund.RefundDetail
import service.Header
import service.HeaderInfo
import service.ServiceRequest
import service.Snapshot
import settings.Settings
import java.util.Locale

/** Creates the app's parcelable types; [kind] selects which one. */
class ParcelableFactory(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Each writer emits field ids that the reader for kind 10, 11 or 22 switches on. Changing an
     * id on one side only makes the reader skip that field and keep its default.
     */
    companion object {
        /**
         * Writes a Link as name (id 2), nested extras (id 3), label (id 4) and timestamp (id 5),
         * the ids kind 10 reads; flags is passed on only to the nested parcelable write.
         */
        @JvmStatic
        fun writeLink(
            link: Link,
            dest: Parcel,
            flags: Int,
        ) {
            val name = link.name
            // beginHeader's result is kept in start and handed back to endHeader, so these two
            // calls must bracket every field of this one object.
            val start = ParcelWriter.beginHeader(20293, dest)
            ParcelWriter.writeString(dest, 2, name)
            ParcelWriter.writeParcelable(dest, 3, link.extras, flags)
            ParcelWriter.writeString(dest, 4, link.label)
            val timestamp = link.timestamp
            // A primitive field gets an explicit header carrying its byte width: 8 here, for the
            // Long written right after it.
            ParcelWriter.writeHeader(dest, 5, 8)
            dest.writeLong(timestamp)
            // Closes the object opened by beginHeader; nothing more may be written for this Link
            // after it.
            ParcelWriter.endHeader(start, dest)
        }

        /**
         * Writes a Metric under ids 1, 2, 3, 4, 6, 7 and 8. Id 5 is not written here, so kind 11
         * leaves amount at its null default when it reads what this method produces.
         */
        @JvmStatic
        fun writeMetric(metric: Metric, dest: Parcel) {
            val version = metric.version
            val start = ParcelWriter.beginHeader(20293, dest)
            // 4 is the byte width of the Int version that follows.
            ParcelWriter.writeHeader(dest, 1, 4)
            dest.writeInt(version)
            ParcelWriter.writeString(dest, 2, metric.name)
            val timestamp = metric.timestamp
            ParcelWriter.writeHeader(dest, 3, 8)
            dest.writeLong(timestamp)
            // duration is optional. When null, field 4 is left out and the kind 11 reader keeps
            // its null default. When present, it is written as an 8-byte Long.
            val duration: Long? = metric.duration
            if (duration != null) {
                ParcelWriter.writeHeader(dest, 4, 8)
                dest.writeLong(duration)
            }
            ParcelWriter.writeString(dest, 6, metric.unit)
            ParcelWriter.writeString(dest, 7, metric.label)
            // value follows the same rule as duration: it is omitted when null, and otherwise
            // written as an 8-byte Double under id 8.
            val value: Double? = metric.value
            if (value != null) {
                ParcelWriter.writeHeader(dest, 8, 8)
                dest.writeDouble(value)
            }
            ParcelWriter.endHeader(start, dest)
        }

        /**
         * Writes a ServiceRequest under ids 1 to 8 and 10 to 15, the ids kind 22 reads; id 9 is
         * not used. Arrays go through writeTypedArray, and the account goes through
         * writeParcelable, both with the caller's flags.
         */
        @JvmStatic
        fun writeServiceRequest(
            request: ServiceRequest,
            dest: Parcel,
            flags: Int,
        ) {
            val start = ParcelWriter.beginHeader(20293, dest)
            val versionCode = request.versionCode
            ParcelWriter.writeHeader(dest, 1, 4)
            dest.writeInt(versionCode)
            val majorVersion = request.majorVersion
            ParcelWriter.writeHeader(dest, 2, 4)
            dest.writeInt(majorVersion)
            val minorVersion = request.minorVersion
            ParcelWriter.writeHeader(dest, 3, 4)
            dest.writeInt(minorVersion)
            ParcelWriter.writeString(dest, 4, request.packageName)
            // The binder is written as an IBinder field, which kind 22 reads back with readBinder.
            ParcelWriter.writeIBinder(dest, 5, request.binder)
            ParcelWriter.writeTypedArray(dest, 6, request.scopes, flags)
            // extras is written as a Bundle under id 7, which kind 22 reads with readBundle.
            ParcelWriter.writeBundle(dest, 7, request.extras)
            ParcelWriter.writeParcelable(dest, 8, request.account, flags)
            ParcelWriter.writeTypedArray(dest, 10, request.features, flags)
            ParcelWriter.writeTypedArray(dest, 11, request.extraFeatures, flags)
            // Booleans are written as a 4-byte Int, 1 for true and 0 for false. Kind 22 reads them
            // back with readBoolean.
            val isSecure = if (request.isSecure) 1 else 0
            ParcelWriter.writeHeader(dest, 12, 4)
            dest.writeInt(isSecure)
            val priority = request.priority
            ParcelWriter.writeHeader(dest, 13, 4)
            dest.writeInt(priority)
            val isDelegated = if (request.isDelegated) 1 else 0
            ParcelWriter.writeHeader(dest, 14, 4)
            dest.writeInt(isDelegated)
            ParcelWriter.writeString(dest, 15, request.accountName)
            // Must stay last so that the header covers every field written above it.
            ParcelWriter.endHeader(start, dest)
        }
    }

    /**
     * Builds one object from parcel according to kind. Each branch must consume exactly what its
     * writer produced. Positional branches read in the writer's order, and tagged branches loop
     * until their end position. Any kind that is not listed is read as Headers.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (kind) {
            0 -> {
                // Reads a CharSequence with TextUtils' creator, so styled text keeps its spans;
                // the label string must come after it in the parcel.
                val text = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel)
                val label = parcel.readString()
                TextSheetArgs(text, label)
            }

            1 -> {
                // readHeader's result is the data position where this object's fields stop; the
                // loop below runs until it reaches that position.
                val end = ParcelReader.readHeader(parcel)
                var extras: Bundle? = null
                var origin: String? = null
                var enabled = false
                var firstTime = 0L
                var secondTime = 0L
                // The loop is driven only by dataPosition. If a read takes more or fewer bytes
                // than its field holds, every later header is read from the wrong offset.
                while (parcel.dataPosition() < end) {
                    // Each field opens with an Int header whose low 16 bits are the field id; the
                    // whole header is passed on to the read call.
                    val header = parcel.readInt()
                    // Ids not listed go to skipField, so unknown fields are passed over and the
                    // defaults above stay. If an id appears twice, the later value wins.
                    when (header and 0xFFFF) {
                        1 -> firstTime = ParcelReader.readLong(parcel, header)
                        2 -> secondTime = ParcelReader.readLong(parcel, header)
                        3 -> enabled = ParcelReader.readBoolean(parcel, header)
                        7 -> extras = ParcelReader.readBundle(parcel, header)
                        8 -> origin = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Fields missing from the parcel reach the constructor with their defaults: 0 for
                // both times, false for enabled, and null for extras and origin.
                AT(firstTime, secondTime, enabled, extras, origin)
            }

            2 -> {
                val end = ParcelReader.readHeader(parcel)
                var message: String? = null
                var code = 0
                var intent: Intent? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> code = ParcelReader.readInt(parcel, header)
                        2 -> message = ParcelReader.readString(parcel, header)
                        // The Intent is nested and read with its own creator, and the result is
                        // cast back to Intent?.
                        3 -> intent = ParcelReader.readParcelable(parcel, header, Intent.CREATOR) as Intent?
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                AU(code, message, intent)
            }

            3 -> {
                // readParcelable needs a class loader that can see CustomerVerify, so
                // OrderVerification's loader is passed.
                val verify = parcel.readParcelable<CustomerVerify>(OrderVerification::class.java.classLoader)
                // The code type travels as its enum name. A null string throws
                // NullPointerException at the !!, and a name that matches no constant makes
                // valueOf throw IllegalArgumentException.
                val type = OrderCodeType.valueOf(parcel.readString()!!)
                val code = parcel.readString()
                OrderVerification(verify, type, code)
            }

            4 -> {
                val end = ParcelReader.readHeader(parcel)
                var bytes: ByteArray? = null
                var name: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        // In the parcel the bytes are field 1 and the name is field 2, while the
                        // constructor takes the name first.
                        1 -> bytes = ParcelReader.readByteArray(parcel, header)
                        2 -> name = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                Payload(name, bytes)
            }

            // Kinds 5 and 6 read the same layout, a string list under id 1 and a flag under id 2;
            // only the constructed type differs.
            5 -> {
                val end = ParcelReader.readHeader(parcel)
                var flag = false
                var keys: ArrayList<String>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> keys = ParcelReader.readStringList(parcel, header)
                        2 -> flag = ParcelReader.readBoolean(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                KeyListRequest(keys, flag)
            }

            6 -> {
                val end = ParcelReader.readHeader(parcel)
                var flag = false
                var keys: ArrayList<String>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> keys = ParcelReader.readStringList(parcel, header)
                        2 -> flag = ParcelReader.readBoolean(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                KeyRequest(keys, flag)
            }

            7 -> {
                val end = ParcelReader.readHeader(parcel)
                var bundle: Bundle? = null
                var payloads: List<Payload>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> bundle = ParcelReader.readBundle(parcel, header)
                        // Each list element is read with Payload's creator.
                        2 -> payloads = ParcelReader.readTypedList(parcel, header, Payload.CREATOR)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                BundledList(bundle, payloads)
            }

            // Id 1 is not handled and is skipped if present. The nested metric and the three links
            // are each read with their own creator.
            8 -> {
                val end = ParcelReader.readHeader(parcel)
                var name: String? = null
                var origin: String? = null
                var metric: Metric? = null
                var triggerName: String? = null
                var timeoutLink: Link? = null
                var triggerLink: Link? = null
                var expiryLink: Link? = null
                var createdAt = 0L
                var timeout = 0L
                var timeToLive = 0L
                var active = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        2 -> name = ParcelReader.readString(parcel, header)
                        3 -> origin = ParcelReader.readString(parcel, header)
                        4 -> metric = ParcelReader.readParcelable(parcel, header, Metric.CREATOR) as Metric?
                        5 -> createdAt = ParcelReader.readLong(parcel, header)
                        6 -> active = ParcelReader.readBoolean(parcel, header)
                        7 -> triggerName = ParcelReader.readString(parcel, header)
                        8 -> timeoutLink = ParcelReader.readParcelable(parcel, header, Link.CREATOR) as Link?
                        9 -> timeout = ParcelReader.readLong(parcel, header)
                        10 -> triggerLink = ParcelReader.readParcelable(parcel, header, Link.CREATOR) as Link?
                        11 -> timeToLive = ParcelReader.readLong(parcel, header)
                        12 -> expiryLink = ParcelReader.readParcelable(parcel, header, Link.CREATOR) as Link?
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // Argument order differs from id order: createdAt and active come between metric
                // and triggerName, as the constructor expects.
                ExtendedEvent(
                    name, origin, metric, createdAt, active, triggerName,
                    timeoutLink, timeout, triggerLink, timeToLive, expiryLink
                )
            }

            // Only id 2 is kept and every other id is skipped. A repeated id 2 replaces the
            // earlier bundle, and with no id 2 Extras gets null.
            9 -> {
                val end = ParcelReader.readHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if ((header and 0xFFFF) != 2) {
                        ParcelReader.skipField(parcel, header)
                        continue
                    }
                    bundle = ParcelReader.readBundle(parcel, header)
                }
                ParcelReader.ensureAtEnd(parcel, end)
                Extras(bundle)
            }

            // Reads the ids writeLink writes, 2 to 5. A parcel without id 5 gives timestamp 0, and
            // one without id 3 gives null extras.
            10 -> {
                val end = ParcelReader.readHeader(parcel)
                var timestamp = 0L
                var name: String? = null
                var extras: Extras? = null
                var label: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        2 -> name = ParcelReader.readString(parcel, header)
                        3 -> extras = ParcelReader.readParcelable(parcel, header, Extras.CREATOR) as Extras?
                        4 -> label = ParcelReader.readString(parcel, header)
                        5 -> timestamp = ParcelReader.readLong(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                Link(name, extras, label, timestamp)
            }

            // Reads the ids writeMetric writes, plus id 5 for amount. Optional numbers are
            // tri-state: an absent id keeps null, size 0 sets null, and any other size is checked
            // and then read.
            11 -> {
                val end = ParcelReader.readHeader(parcel)
                var name: String? = null
                var duration: Long? = null
                var amount: Float? = null
                var unit: String? = null
                var label: String? = null
                var value: Double? = null
                var timestamp = 0L
                var version = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = ParcelReader.readInt(parcel, header)
                        2 -> name = ParcelReader.readString(parcel, header)
                        3 -> timestamp = ParcelReader.readLong(parcel, header)
                        4 -> {
                            // readSize gives the field's byte length. Example: an id 4 header with
                            // size 8 passes checkSize against 8 and leads to one readLong. With
                            // size 0 no bytes follow and duration becomes null.
                            val size = ParcelReader.readSize(parcel, header)
                            if (size == 0) {
                                duration = null
                            } else {
                                ParcelReader.checkSize(parcel, size, 8)
                                duration = parcel.readLong()
                            }
                        }
                        5 -> {
                            val size = ParcelReader.readSize(parcel, header)
                            if (size == 0) {
                                amount = null
                            } else {
                                // A Float takes 4 bytes, so here the size is checked against 4
                                // rather than 8.
                                ParcelReader.checkSize(parcel, size, 4)
                                amount = parcel.readFloat()
                            }
                        }
                        6 -> unit = ParcelReader.readString(parcel, header)
                        7 -> label = ParcelReader.readString(parcel, header)
                        8 -> {
                            val size = ParcelReader.readSize(parcel, header)
                            if (size == 0) {
                                value = null
                            } else {
                                ParcelReader.checkSize(parcel, size, 8)
                                value = parcel.readDouble()
                            }
                        }
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                Metric(version, name, timestamp, duration, amount, unit, label, value)
            }

            // Ids 1, 13, 17, 19, 20, 24 and 33 are not read and go to skipField. Any other id that
            // is absent leaves the default declared below in place.
            12 -> {
                val end = ParcelReader.readHeader(parcel)
                var firstOpen = false
                var appType = 0
                var sslRequired = false
                var deferredEnabled = false
                var adServicesVersion = 0
                var clientStatus = 0
                var sdkVersion = 0L
                var certificateHash = 0L
                var moduleVersion = 0L
                var updateTime = 0L
                var sessionTimeout = 0L
                var manifestVersion = 0L
                var targetOsVersion = 0L
                // These four strings default to an empty string rather than null, so a parcel
                // without ids 25, 26, 31 or 36 still passes a non-null value for them.
                var consentSettings: String? = ""
                var consentDiagnostics: String? = ""
                var dmaConsent: String? = ""
                var serverFlags: String? = ""
                var packageName: String? = null
                var appId: String? = null
                var appVersion: String? = null
                var installerName: String? = null
                var healthTag: String? = null
                var instanceId: String? = null
                var dataCollection: Boolean? = null
                var allowedEvents: ArrayList<String>? = null
                var attributionId: String? = null
                var installSource: String? = null
                // Defaults used when the id is absent: consentSource is 100, and
                // measurementEnabled and adIdEnabled are both true.
                var consentSource = 100
                var measurementEnabled = true
                var adIdEnabled = true
                // When id 11 is missing, versionCode stays at the smallest Int value widened to
                // Long.
                var versionCode = -2147483648L
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        2 -> packageName = ParcelReader.readString(parcel, header)
                        3 -> appId = ParcelReader.readString(parcel, header)
                        4 -> appVersion = ParcelReader.readString(parcel, header)
                        5 -> installerName = ParcelReader.readString(parcel, header)
                        6 -> sdkVersion = ParcelReader.readLong(parcel, header)
                        7 -> certificateHash = ParcelReader.readLong(parcel, header)
                        8 -> healthTag = ParcelReader.readString(parcel, header)
                        9 -> measurementEnabled = ParcelReader.readBoolean(parcel, header)
                        10 -> firstOpen = ParcelReader.readBoolean(parcel, header)
                        11 -> versionCode = ParcelReader.readLong(parcel, header)
                        12 -> instanceId = ParcelReader.readString(parcel, header)
                        14 -> moduleVersion = ParcelReader.readLong(parcel, header)
                        15 -> appType = ParcelReader.readInt(parcel, header)
                        16 -> adIdEnabled = ParcelReader.readBoolean(parcel, header)
                        18 -> sslRequired = ParcelReader.readBoolean(parcel, header)
                        // dataCollection is tri-state. An absent id keeps null and size 0 sets
                        // null. Otherwise a 4-byte Int is read and any nonzero value means true,
                        // so 2 reads as true.
                        21 -> {
                            val size = ParcelReader.readSize(parcel, header)
                            if (size == 0) {
                                dataCollection = null
                            } else {
                                ParcelReader.checkSize(parcel, size, 4)
                                dataCollection = parcel.readInt() != 0
                            }
                        }
                        22 -> updateTime = ParcelReader.readLong(parcel, header)
                        23 -> allowedEvents = ParcelReader.readStringList(parcel, header)
                        25 -> consentSettings = ParcelReader.readString(parcel, header)
                        26 -> consentDiagnostics = ParcelReader.readString(parcel, header)
                        27 -> attributionId = ParcelReader.readString(parcel, header)
                        28 -> deferredEnabled = ParcelReader.readBoolean(parcel, header)
                        29 -> sessionTimeout = ParcelReader.readLong(parcel, header)
                        30 -> consentSource = ParcelReader.readInt(parcel, header)
                        31 -> dmaConsent = ParcelReader.readString(parcel, header)
                        32 -> adServicesVersion = ParcelReader.readInt(parcel, header)
                        34 -> manifestVersion = ParcelReader.readLong(parcel, header)
                        35 -> installSource = ParcelReader.readString(parcel, header)
                        36 -> serverFlags = ParcelReader.readString(parcel, header)
                        37 -> targetOsVersion = ParcelReader.readLong(parcel, header)
                        38 -> clientStatus = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                // The 31 arguments follow ascending field id, from packageName (id 2) to
                // clientStatus (id 38), rather than the order of the declarations above.
                Computing(
                    packageName, appId, appVersion, installerName, sdkVersion, certificateHash, healthTag,
                    measurementEnabled, firstOpen, versionCode, instanceId, moduleVersion, appType, adIdEnabled,
                    sslRequired, dataCollection, updateTime, allowedEvents, consentSettings, consentDiagnostics,
                    attributionId, deferredEnabled, sessionTimeout, consentSource, dmaConsent, adServicesVersion,
                    manifestVersion, installSource, serverFlags, targetOsVersion, clientStatus
                )
            }

            // Id 3 is read with PendingIntent's creator. Missing ids leave both codes at 0 and the
            // intent and message null.
            13 -> {
                val end = ParcelReader.readHeader(parcel)
                var intent: PendingIntent? = null
                var versionCode = 0
                var statusCode = 0
                var message: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> versionCode = ParcelReader.readInt(parcel, header)
                        2 -> statusCode = ParcelReader.readInt(parcel, header)
                        3 -> intent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        4 -> message = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                ConnectionResult(versionCode, statusCode, intent, message)
            }

            // version defaults to -1 when id 3 is absent and legacyVersion to 0; the constructor
            // takes name, legacyVersion, version.
            14 -> {
                val end = ParcelReader.readHeader(parcel)
                var version = -1L
                var legacyVersion = 0
                var name: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> name = ParcelReader.readString(parcel, header)
                        2 -> legacyVersion = ParcelReader.readInt(parcel, header)
                        3 -> version = ParcelReader.readLong(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                Feature(name, legacyVersion, version)
            }

            // Positional layout: the path, then an Int presence flag, with the ratio Double only
            // when the flag is nonzero. Example: flag 0 gives a null ratio and the next Int read
            // is width, while flag 1 reads a Double before width.
            15 -> {
                val path = parcel.readString()
                val ratio = if (parcel.readInt() == 0) null else parcel.readDouble()
                val width = parcel.readInt()
                val height = parcel.readInt()
                // Any nonzero Int counts as selected.
                val selected = parcel.readInt() != 0
                // createFloatArray reads a length-prefixed float array and returns null when the
                // stored length is negative.
                val matrix = parcel.createFloatArray()
                CropItem(path, ratio, width, height, selected, matrix)
            }

            // Reading is left entirely to Facebook's own constructor, which starts at the parcel's
            // current position.
            16 -> Facebook(parcel)

            // The layout is three Ints, then four strings. The last three constructor arguments
            // are not in the parcel and are always null, null and false.
            17 -> {
                val first = parcel.readInt()
                val second = parcel.readInt()
                val third = parcel.readInt()
                val type = parcel.readString()
                val title = parcel.readString()
                val description = parcel.readString()
                val value = parcel.readString()
                Record(first, second, third, type, title, description, value, null, null, false)
            }

            // Id 4 nests a ConnectionResult, read with ConnectionResult's creator. Missing ids
            // give code 0 and a null message, intent and result.
            18 -> {
                val end = ParcelReader.readHeader(parcel)
                var message: String? = null
                var result: ConnectionResult? = null
                var code = 0
                var intent: PendingIntent? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> code = ParcelReader.readInt(parcel, header)
                        2 -> message = ParcelReader.readString(parcel, header)
                        3 -> intent = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        4 -> result = ParcelReader.readParcelable(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                Status(code, message, intent, result)
            }

            // Reads string, string, flag, string, flag, with the position Int last, but the
            // constructor takes position first; the reads must keep the writer's order, not the
            // constructor's.
            19 -> {
                val first = parcel.readString()
                val second = parcel.readString()
                val firstFlag = parcel.readInt() != 0
                val third = parcel.readString()
                val secondFlag = parcel.readInt() != 0
                val position = parcel.readInt()
                DatePickerUpdateParams(position, first, second, third, firstFlag, secondFlag)
            }

            // Five primitive fields under ids 1 to 5, each left at 0 or false when its id is
            // absent.
            20 -> {
                val end = ParcelReader.readHeader(parcel)
                var version = 0
                var firstFlag = false
                var secondFlag = false
                var firstValue = 0
                var secondValue = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> version = ParcelReader.readInt(parcel, header)
                        2 -> firstFlag = ParcelReader.readBoolean(parcel, header)
                        3 -> secondFlag = ParcelReader.readBoolean(parcel, header)
                        4 -> firstValue = ParcelReader.readInt(parcel, header)
                        5 -> secondValue = ParcelReader.readInt(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                Snapshot(version, firstFlag, secondFlag, firstValue, secondValue)
            }

            // Fields are collected into locals, then copied onto a Header made with its
            // no-argument constructor once the loop has finished.
            21 -> {
                val end = ParcelReader.readHeader(parcel)
                var extras: Bundle? = null
                var info: HeaderInfo? = null
                var code = 0
                var features: Array<Feature>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> extras = ParcelReader.readBundle(parcel, header)
                        // The typed array is read with Feature's creator and cast to
                        // Array<Feature>?.
                        2 -> features = ParcelReader.readTypedArray(parcel, header, Feature.CREATOR) as Array<Feature>?
                        3 -> code = ParcelReader.readInt(parcel, header)
                        4 -> info = ParcelReader.readParcelable(parcel, header, HeaderInfo.CREATOR) as HeaderInfo?
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                val result = Header()
                result.extras = extras
                result.features = features
                result.code = code
                result.info = info
                result
            }

            // Reads the ids writeServiceRequest writes. Unlike most tagged kinds, some defaults
            // are non-null: extras starts as a new empty Bundle, and scopes and features start as
            // ServiceRequest's default arrays.
            22 -> {
                val end = ParcelReader.readHeader(parcel)
                var extras: Bundle? = Bundle()
                var scopes: Array<Scope>? = ServiceRequest.defaultScopes
                var features: Array<Feature>? = ServiceRequest.defaultFeatures
                var packageName: String? = null
                var binder: IBinder? = null
                var account: Account? = null
                var accountName: String? = null
                var versionCode = 0
                var majorVersion = 0
                var minorVersion = 0
                var isSecure = false
                var priority = 0
                var isDelegated = false
                // extraFeatures takes the default features before the loop runs. It keeps that
                // default even when id 10 replaces features, and only id 11 changes it.
                var extraFeatures = features
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header and 0xFFFF) {
                        1 -> versionCode = ParcelReader.readInt(parcel, header)
                        2 -> majorVersion = ParcelReader.readInt(parcel, header)
                        3 -> minorVersion = ParcelReader.readInt(parcel, header)
                        4 -> packageName = ParcelReader.readString(parcel, header)
                        // Id 5 is read with readBinder, the counterpart of writeIBinder.
                        5 -> binder = ParcelReader.readBinder(parcel, header)
                        6 -> scopes = ParcelReader.readTypedArray(parcel, header, Scope.CREATOR) as Array<Scope>?
                        7 -> extras = ParcelReader.readBundle(parcel, header)
                        8 -> account = ParcelReader.readParcelable(parcel, header, Account.CREATOR) as Account?
                        10 -> features = ParcelReader.readTypedArray(parcel, header, Feature.CREATOR) as Array<Feature>?
                        11 -> extraFeatures = ParcelReader.readTypedArray(parcel, header, Feature.CREATOR) as Array<Feature>?
                        12 -> isSecure = ParcelReader.readBoolean(parcel, header)
                        13 -> priority = ParcelReader.readInt(parcel, header)
                        14 -> isDelegated = ParcelReader.readBoolean(parcel, header)
                        15 -> accountName = ParcelReader.readString(parcel, header)
                        else -> ParcelReader.skipField(parcel, header)
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end)
                ServiceRequest(
                    versionCode, majorVersion, minorVersion, packageName, binder, scopes, extras,
                    account, features, extraFeatures, isSecure, priority, isDelegated, accountName
                )
            }

            // Builds Settings(0) and assigns a few fields. It then reads every field in a fixed
            // order: an Int resource id and seven serialized Ints; then alpha, text, three Ints,
            // two strings and an Int; then fourteen serialized values, among them a Locale and two
            // Booleans. The writer must use the same order and the same primitive or Serializable
            // form for each field.
            23 -> {
                val settings = Settings(0)
                settings.alpha = 255
                settings.number = -2
                settings.maxCharacterCount = -2
                settings.maxNumber = -2
                settings.visible = true
                settings.resourceId = parcel.readInt()
                // readSerializable returns a boxed value or null, so these fields stay nullable. A
                // value of another type fails the cast with ClassCastException.
                settings.backgroundColor = parcel.readSerializable() as Int?
                settings.textColor = parcel.readSerializable() as Int?
                settings.textAppearanceResId = parcel.readSerializable() as Int?
                settings.textAppearanceWithTextResId = parcel.readSerializable() as Int?
                settings.shapeAppearanceResId = parcel.readSerializable() as Int?
                settings.shapeAppearanceOverlayResId = parcel.readSerializable() as Int?
                settings.shapeAppearanceWithTextResId = parcel.readSerializable() as Int?
                settings.alpha = parcel.readInt()
                settings.text = parcel.readString()
                settings.number = parcel.readInt()
                settings.maxCharacterCount = parcel.readInt()
                settings.maxNumber = parcel.readInt()
                settings.contentDescriptionForText = parcel.readString()
                settings.contentDescriptionNumberless = parcel.readString()
                settings.contentDescriptionQuantityStrings = parcel.readInt()
                // Every field from here on is read with readSerializable, so a null stored for any
                // of them comes back as null.
                settings.gravity = parcel.readSerializable() as Int?
                settings.horizontalOffsetWithoutText = parcel.readSerializable() as Int?
                settings.verticalOffsetWithoutText = parcel.readSerializable() as Int?
                settings.horizontalOffsetWithText = parcel.readSerializable() as Int?
                settings.verticalOffsetWithText = parcel.readSerializable() as Int?
                settings.additionalHorizontalOffset = parcel.readSerializable() as Int?
                settings.additionalVerticalOffset = parcel.readSerializable() as Int?
                settings.horizontalPadding = parcel.readSerializable() as Int?
                settings.verticalPadding = parcel.readSerializable() as Int?
                settings.cornerRadius = parcel.readSerializable() as Int?
                settings.visible = parcel.readSerializable() as Boolean?
                settings.numberLocale = parcel.readSerializable() as Locale?
                settings.autoAdjustToGrandparentBounds = parcel.readSerializable() as Boolean?
                settings.largeFontVerticalOffset = parcel.readSerializable() as Int?
                settings
            }

            // owner is read first, then an Int count and that many parcelables, all with
            // Receiver's class loader. A negative count makes the ArrayList constructor throw
            // IllegalArgumentException.
            24 -> {
                val owner = parcel.readParcelable<ReceiverModel>(Receiver::class.java.classLoader)
                val count = parcel.readInt()
                val items = ArrayList<Parcelable?>(count)
                for (i in 0 until count) {
                    // Null elements are added to the list as they are.
                    items.add(parcel.readParcelable<Parcelable>(Receiver::class.java.classLoader))
                }
                Receiver(owner, items)
            }

            // Two strings come first, then two optional numbers each behind an Int flag, then the
            // contract type. For amount, flag 0 gives null and any other flag is followed by a
            // Double. For count, a nonzero flag is followed by the Int, so the Ints 1, 5 give
            // count 5 and a lone 0 gives null.
            25 -> {
                val title = parcel.readString()
                val id = parcel.readString()
                val amount = if (parcel.readInt() == 0) null else parcel.readDouble()
                val count = if (parcel.readInt() != 0) parcel.readInt() else null
                val type = parcel.readParcelable<ContractType>(ContractArg::class.java.classLoader)
                // The constructor takes type before amount and count, unlike the read order.
                ContractArg(title, id, type, amount, count)
            }

            // The order id and title strings come first, followed by a nested RefundDetail read
            // with CancellationRefundArgs' class loader.
            26 -> {
                val orderId = parcel.readString()
                val title = parcel.readString()
                val detail = parcel.readParcelable<RefundDetail>(CancellationRefundArgs::class.java.classLoader)
                CancellationRefundArgs(orderId, title, detail)
            }

            // Seven strings, read and passed in the same order.
            27 -> {
                val data = parcel.readString()
                val description = parcel.readString()
                val source = parcel.readString()
                val payload = parcel.readString()
                val line = parcel.readString()
                val imageUrl = parcel.readString()
                val localeCode = parcel.readString()
                NextUnreviewedData(data, description, source, payload, line, imageUrl, localeCode)
            }

            28 -> {
                val orderId = parcel.readString()
                val orderStatus = parcel.readString()
                val orderStatusDesc = parcel.readString()
                OrderUpdateFragmentParams(orderId, orderStatus, orderStatusDesc)
            }

            else -> {
                // Every kind not matched above lands here, negative ones included. url must be
                // non-null, or !! throws NullPointerException.
                val url = parcel.readString()!!
                // count name/value pairs follow. A negative count makes the LinkedHashMap
                // constructor throw IllegalArgumentException.
                val count = parcel.readInt()
                val values = LinkedHashMap<String, String>(count)
                for (i in 0 until count) {
                    // Each name and value must be non-null. A repeated name overwrites the earlier
                    // value but keeps its first position: pairs (a,1), (b,2), (a,3) give a=3, b=2
                    // in that order.
                    val name = parcel.readString()!!
                    val value = parcel.readString()!!
                    values[name] = value
                }
                Headers(url, values)
            }
        }
    }

    /**
     * Creates an array whose runtime element type is the class createFromParcel builds for the
     * same kind, so both switches must list the same kinds. The unchecked cast to Array<Any?>
     * succeeds because JVM arrays are covariant. Storing an element of another type into the
     * result throws ArrayStoreException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Example: kind 11 builds a Metric in createFromParcel and returns an Array<Metric?> here.
        return when (kind) {
            0 -> arrayOfNulls<TextSheetArgs>(size)
            1 -> arrayOfNulls<AT>(size)
            2 -> arrayOfNulls<AU>(size)
            3 -> arrayOfNulls<OrderVerification>(size)
            4 -> arrayOfNulls<Payload>(size)
            5 -> arrayOfNulls<KeyListRequest>(size)
            6 -> arrayOfNulls<KeyRequest>(size)
            7 -> arrayOfNulls<BundledList>(size)
            8 -> arrayOfNulls<ExtendedEvent>(size)
            9 -> arrayOfNulls<Extras>(size)
            10 -> arrayOfNulls<Link>(size)
            11 -> arrayOfNulls<Metric>(size)
            12 -> arrayOfNulls<Computing>(size)
            13 -> arrayOfNulls<ConnectionResult>(size)
            14 -> arrayOfNulls<Feature>(size)
            15 -> arrayOfNulls<CropItem>(size)
            16 -> arrayOfNulls<Facebook>(size)
            17 -> arrayOfNulls<Record>(size)
            18 -> arrayOfNulls<Status>(size)
            19 -> arrayOfNulls<DatePickerUpdateParams>(size)
            20 -> arrayOfNulls<Snapshot>(size)
            21 -> arrayOfNulls<Header>(size)
            22 -> arrayOfNulls<ServiceRequest>(size)
            23 -> arrayOfNulls<Settings>(size)
            24 -> arrayOfNulls<Receiver>(size)
            25 -> arrayOfNulls<ContractArg>(size)
            26 -> arrayOfNulls<CancellationRefundArgs>(size)
            27 -> arrayOfNulls<NextUnreviewedData>(size)
            28 -> arrayOfNulls<OrderUpdateFragmentParams>(size)
            else -> arrayOfNulls<Headers>(size)
        } as Array<Any?>
    }
}
