/*
 * Bundles several callback interfaces into one class whose integer variant, fixed at construction,
 * picks the branch each interface method runs; unmatched variants fall to each method's else
 * branch. The variant branches build components, unpack finished task results, store a fetched
 * value, turn events, crash reports or database rows into bytes or objects, parse crash-report
 * JSON, and switch on handlers once a feature check completes. Instances keep no state besides the
 * variant, and some branches build further instances: variant 20 parses frames through a
 * MultiplexCallback(22), and the default onCompleted registers variants 0, 1 and 2 as feature
 * callbacks.
 */
package app.callbacks

import dependency.DependencyContainer
import android.content.pm.PackageInfo
import android.content.pm.SigningInfo
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.util.Log
import com.facebook.internal.FeatureManager.Feature
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.EventType
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import report.ReportBinaryImage
import report.ReportThread
import report.CrashReport
import sessions.SessionEvent
import sessions.SessionEvents
import component.InstanceFactory
import io.reactivex.functions.Consumer
import java.io.IOException
import java.nio.charset.Charset
import java.util.ArrayList
import java.util.concurrent.CancellationException
import sdk.AppEventSettings
import tasks.Task
import tasks.TaskContinuation
import tasks.TaskImpl
import checks.StateChecks
import platform.FeatureCallback
import platform.FeatureGate
import transport.TransportContexts
import remote.ValueResponse
import sqlstore.DatabaseFunction
import payload.PayloadMapper
import conversion.Converter
import reportjson.ObjectParser
import reportjson.ReportJsonTransform

// The variant selects which of the implemented callbacks this instance performs.
class MultiplexCallback(val variant: Int) : FeatureCallback, TaskContinuation, Consumer<Any?>, DatabaseFunction, PayloadMapper, Converter, ObjectParser, InstanceFactory {

    /**
     * The second argument is discarded, so the instance behaves exactly like one built from the
     * variant alone.
     */
    constructor(variant: Int, unused: Any?) : this(variant)

    /**
     * Variants 17, 18 and 19 each map to one registrar factory; every other variant, including
     * ones meant for the other interfaces, falls through to FirebaseInstallationsRegistrar.a.
     */
    override fun create(container: DependencyContainer): Any {
        return when(variant) {
            17 -> {
                FirebaseSessionsRegistrar.b(container)
            }

            18 -> {
                FirebaseSessionsRegistrar.a(container)
            }

            19 -> {
                AbtRegistrar.a(container)
            }

            else -> {
                FirebaseInstallationsRegistrar.a(container)
            }
        }
    }

    /**
     * Variant 3 returns a Boolean for whether the report was enqueued, variant 8 always returns
     * -1, and every other variant unpacks a Bundle from a finished TaskImpl into a string or
     * throws.
     */
    override fun readTaskResult(task: Task): Any? {
        var enqueued = false
        when (variant) {
            3 -> {
                if (task.isSuccessful()) {
                    val sentReport = task.getResult() as reports.SentReport
                    val logger = logging.ReportLogger.DEFAULT
                    logger.debug("Crashlytics report successfully enqueued to DataTransport: "+sentReport.sessionId)
                    val file = sentReport.reportFile
                    val deleted = file.delete()
                    // Enqueueing counts as done even when the file delete below fails; a failed
                    // delete is only logged as a warning.
                    enqueued = true
                    if (deleted) {
                        logger.debug("Deleted report file: "+file.path)
                    } else {
                        logger.warn("Crashlytics could not delete report file: "+file.path, null)
                    }
                } else {
                    android.util.Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException())

                }
                return enqueued
            }

            8 -> {
                return -1
            }

            else -> {
                // Any Task that is not a TaskImpl makes this cast throw ClassCastException.
                val obj = task as TaskImpl
                // Completion, cancellation, failure and result are all read under the task's lock,
                // so they form one consistent snapshot.
                val bundle = synchronized(obj.lock) {
                    StateChecks.checkState("Task is not yet complete", obj.completed)
                    if (obj.canceled) {
                        throw CancellationException("Task is already canceled.")
                    }

                    // An IOException failure is rethrown with its own type, while any other
                    // failure is wrapped in RuntimeExecutionException.
                    if (IOException::class.java.isInstance(obj.failure)) {
                        throw IOException::class.java.cast(obj.failure)
                    }
                    val failure = obj.failure
                    if (failure != null) {
                        throw RuntimeExecutionException(failure)
                    }
                    obj.resultValue
                } as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                } else {
                    // Keys are tried in order registration_id, then unregistered, then error: a
                    // Bundle with only error "RST" throws INSTANCE_ID_RESET, error "X" throws
                    // IOException("X"), and with none of the three keys the Bundle is logged
                    // before throwing SERVICE_NOT_AVAILABLE.
                    var string = bundle.getString("registration_id")
                    if (string == null) {
                        string = bundle.getString("unregistered")
                        if (string == null) {
                            val string2 = bundle.getString("error")
                            if ("RST" == string2) {
                                throw IOException("INSTANCE_ID_RESET")
                            } else if (string2 != null) {
                                throw IOException(string2)
                            } else {
                                Log.w("FirebaseMessaging", "Unexpected response: "+bundle, Throwable())
                                throw IOException("SERVICE_NOT_AVAILABLE")
                            }
                        }
                    }
                    return string
                }
            }
        }
    }

    override fun accept(o: Any?) {
        when (variant) {
            5 -> {
            }
            6 -> {
                val response = o as ValueResponse
                val holder = state.ValueHolder.INSTANCE
                val value = response.getValue()
                // The shared currentValue is assigned while holding the ValueHolder instance's
                // monitor.
                synchronized (holder) {
                    state.ValueHolder.currentValue = value
                }
            }
            else -> {
                val th: Throwable = o as Throwable
            }
        }
    }

    override fun apply(o: Any?): Any {
        when(variant) {
            15 -> {
                // The event is first encoded to a string, then converted to bytes with
                // TextCharsets.DEFAULT.
                val encoded = SessionEvents.EVENT_ENCODER.encode(o as SessionEvent)
                val type = EventType.SESSION_START
                Log.d("FirebaseSessions", "Session Event Type: SESSION_START")
                val bytes = encoded.toByteArray(encoding.TextCharsets.DEFAULT)
                return bytes

            }

            24 -> {
                // DISTINCT over the join returns each transport context once, and only when at
                // least one event references it.
                val queryResult = (o as SQLiteDatabase).rawQuery(
                    "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                    arrayOf<String>()
                )
                val transportContexts = ArrayList<Any>()
                try {
                    while (queryResult.moveToNext()) {
                        val builder = TransportContexts.builder()
                        // Column indexes follow the SELECT order: 1 backend_name, 2 priority, 3
                        // extras; _id at index 0 is not read.
                        builder.setBackendName(queryResult.getString(1))
                        builder.priority = priority.PriorityMapping.fromValue(queryResult.getInt(2))
                        val string: String? = queryResult.getString(3)
                        // Extras are stored as Base64 text; a NULL column gives null extras
                        // instead of an empty array.
                        builder.extras = if (string == null) null else Base64.decode(string, 0)
                        transportContexts.add(builder.build())
                    }
                    return transportContexts
                } finally {
                    // The cursor is closed in finally, so it is released even if decoding or
                    // building throws mid-loop.
                    queryResult.close();
                }
            }

            else -> {
                // Every variant other than 15 and 24 expects a CrashReport and returns its JSON
                // encoding as UTF-8 bytes.
                return ReportJsonTransform.REPORT_ENCODER.encode(o as CrashReport).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    override fun parse(json: JsonReader): Any {
        when(variant) {
            20 -> {
                var name: String? = null
                var importance: Int
                var frames: List<Any?>? = null
                // importance is a primitive Int with no null state, so bit 0x1 of setFields
                // records whether it was present.
                var setFields = 0
                importance = 0
                json.beginObject()
                while (json.hasNext()) {
                    val nextName = json.nextName()
                    if (nextName == "frames") {
                        // The MultiplexCallback(22) instance parses each array element through the
                        // default branch below, yielding one frame per element.
                        frames = ReportJsonTransform.parseArray(json, MultiplexCallback(22))
                        if (frames == null)
                            throw java.lang.NullPointerException("Null frames")
                    } else if (nextName == "name") {
                        name = json.nextString()
                        if (name == null)
                            throw java.lang.NullPointerException("Null name")
                    } else if (nextName == "importance") {
                        importance = json.nextInt()
                        setFields = setFields or 0x1
                    } else {
                        // Unknown keys are skipped, so extra fields in the JSON do not break
                        // parsing.
                        json.skipValue()
                    }
                }
                json.endObject()

                if (setFields == 0x1 && name != null && frames != null) {
                    return ReportThread(name, importance, frames!!)
                }
                // Every missing property is listed: an object holding only "name" throws "Missing
                // required properties: importance frames".
                val stringBuilder = StringBuilder()
                if (name == null) {
                    stringBuilder.append(" name")
                }
                if ((setFields and 1) == 0) {
                    stringBuilder.append(" importance")
                }
                if (frames == null) {
                    stringBuilder.append(" frames")
                }
                throw java.lang.IllegalStateException("Missing required properties:"+stringBuilder)
            }
            21 -> {
                var name: String? = null
                var uuid: String? = null
                var baseAddress: Long
                var size: Long
                var setFields: Int
                // Bit 0x1 marks baseAddress and bit 0x2 marks size, so both present gives
                // setFields == 0x3.
                baseAddress = 0
                size = 0
                setFields = 0
                json.beginObject()
                while (json.hasNext()) {
                    val nextName = json.nextName()
                    if (nextName == "baseAddress") {
                        baseAddress = json.nextLong()
                        setFields = setFields or 0x1
                    } else if (nextName == "size") {
                        size = json.nextLong()
                        setFields = setFields or 0x2
                    } else if (nextName == "name") {
                        name = json.nextString()
                        if (name == null)
                            throw java.lang.NullPointerException("Null name")
                    } else if (nextName == "uuid")
                        // uuid is optional: when absent it stays null and is passed to
                        // ReportBinaryImage as null; when present it is Base64-decoded and read as
                        // text in CrashReport.CHARSET.
                        uuid = String(Base64.decode(json.nextString(), 0x2), CrashReport.CHARSET)
                    else
                        json.skipValue()
                }

                json.endObject()

                if (setFields == 0x3 && name != null) {
                    return ReportBinaryImage(baseAddress, size, name, uuid)
                }

                val stringBuilder = StringBuilder()

                // For an object holding only "name", the message becomes "Missing required
                // properties: baseAddress size".
                if ((setFields and 0x1) == 0) {
                    stringBuilder.append(" baseAddress")
                }
                if ((setFields and 0x2) == 0) {
                    stringBuilder.append(" size")
                }
                if (name == null) {
                    stringBuilder.append(" name")
                }
                throw java.lang.IllegalStateException("Missing required properties:"+stringBuilder)
            }

            else -> {
                // Variant 22 and any other unlisted variant parse a single frame object.
                return (ReportJsonTransform.parseFrame(json))
            }
        }
    }

    override fun onCompleted(enabled: Boolean){
        when (variant) {
            0 -> {
                // The crash handler is enabled whenever the feature check passes, but the
                // exception analyzer and crash shield only when the CrashShield feature is also
                // enabled.
                if (enabled) {
                    crashreport.CrashHandler.Companion.enable()
                    if (FeatureGate.isEnabled(Feature.CrashShield)){
                        analysis.ExceptionAnalyzer.enable()
                        crashshield.CrashShieldHandler.enabled = true
                    }
                    FeatureGate.isEnabled(Feature.ThreadCheck)

                }
            }
        1 -> {
                if (enabled) {
                    errorreport.ErrorReportHandler.enable()
                }
            }
            2 -> {
                if (enabled) {
                    anr.AnrHandler.enable()
                }
            }
            else -> {
                if (enabled) {
                    if (AppEventSettings.isAutoLogEnabled()) {
                        // Each registered callback is a new instance with variant 0, 1 or 2, so
                        // the matching handler is enabled by the branches above once that
                        // feature's check completes with true.
                        FeatureGate.checkFeature(Feature.CrashReport, MultiplexCallback(0))
                        FeatureGate.checkFeature(Feature.ErrorReport, MultiplexCallback(1))
                        FeatureGate.checkFeature(Feature.AnrReport, MultiplexCallback(2))
                    }
                }
            }
        }

    }

    /**
     * These accessors read platform fields that exist only from API 31 (fontWeightAdjustment) and
     * API 28 (signingInfo).
     */
    companion object {
        @JvmStatic
        fun fontWeightAdjustment(configuration: Configuration): Int {
            return configuration.fontWeightAdjustment
        }

        @JvmStatic
        fun getSigningInfo(info: PackageInfo): SigningInfo {
            return info.signingInfo
        }
    }
}
