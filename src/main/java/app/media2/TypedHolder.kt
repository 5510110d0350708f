/*
 * Implements many unrelated callback, visitor and factory interfaces in one object whose behaviour
 * depends on two things: kind, an integer fixed by the constructor, and target, the object that
 * most methods cast to the type they need. Each constructor sets kind and builds or stores a
 * target, such as a capture-session wrapper, a gesture detector, resources, a device quirk or a
 * track map. A method whose cast does not match the stored target throws, so each method must be
 * used only on an instance built by the constructor that fits it. The track-label methods share a
 * Resources target and combine their parts through joinLabels.
 */
package app.media2

import app.types.Logger
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.hardware.camera2.CameraCaptureSession
import android.media.MediaCodec
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.view.GestureDetector
import android.view.textclassifier.TextClassifier
import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import com.rallemex.rallemex.R
import com.rallemex.rallemex.canvas.libs.widget.GestureListener
import com.google.android.gms.internal.measurement.EI
import d20.Quirks
import app.value.ClassLiteralValue
import dk.BitmapSizes
import java.io.IOException
import java.util.Locale
import java.util.concurrent.CancellationException
import m20.PackageFragment
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import app.kotlin.types.KotlinType
import app.camera.media.EncoderHolder
import pe.TextViewCalls
import app.camera.pipeline.CodecConfiguration
import app.camera.pipeline.SessionCompatBase
import pm.HandlerWrapper
import pm.SessionCompatApi28
import po.DeviceQuirks
import ps.Pool
import app.tasks.ResultCallback
import jvm.descriptor.AnnotationArgumentVisitor
import jvm.descriptor.AnnotationArrayArgumentVisitor
import s20.ArrayArgumentCollector
import s50.BoundaryInterfaces
import sy.SyncCodecFactory
import tw.Format
import tw.MimeTypes
import player.watchdog.DebugLog
import player.watchdog.Util
import u10.ClassDescriptor
import u10.Neighbors
import uk.CodecAdapter
import uk.CodecAdapterFactory
import uk.HandlerThreadSupplier
import ut.Entry
import wd.SelectionListener
import xf.ScrollListener
import xp.BitmapCache
import xp.CacheKey
import xp.CacheValue
import xp.WeakBitmapCache
import y20.ClassId
import y20.Name
import util.collections.WebViewProviderFactory

// One holder serves many callbacks; kind selects the behaviour and target holds the wrapped object.
open class TypedHolder : TextViewCalls, ResultCallback<Any?>, Neighbors<ClassDescriptor>, AnnotationArgumentVisitor,
    WebViewProviderFactory, CodecAdapterFactory, SelectionListener, ScrollListener, BitmapCache {

    /**
     * Fixed at construction; onFailure, onSuccess and toString branch on it, and kinds without a
     * branch take the default case.
     */
    val kind: Int
    /**
     * Null after the (kind, flag) constructor, and possibly null after the quirk lookups when the
     * quirk is absent.
     */
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Leaves target null, so any method that casts target to a non-null type throws on this
     * instance.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Holds the JPEG metadata quirk when the given quirks contain it, otherwise null.
     */
    constructor(quirks: Quirks) {
        this.kind = 12
        this.target = quirks.get(IncorrectJpegMetadataQuirk::class.java) as IncorrectJpegMetadataQuirk?
    }

    /**
     * Kind 24 gets an empty insertion-ordered map for addTrackEntry; any other kind holds the
     * device's surface-combination quirk, which is null when that quirk is absent.
     */
    constructor(kind: Int) {
        this.kind = kind
        target = when (kind) {
            24 -> LinkedHashMap<Long, Entry>()
            else -> DeviceQuirks.quirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
                as ExtraSupportedSurfaceCombinationsQuirk?
        }
    }

    constructor(resources: Resources) {
        this.kind = 26
        this.target = resources
    }

    /**
     * From API 28 the session is wrapped without the handler; earlier versions wrap the handler
     * together with the session.
     */
    constructor(session: CameraCaptureSession, handler: Handler) {
        this.kind = 4
        target = if (Build.VERSION.SDK_INT >= 28) {
            SessionCompatApi28(session, null)
        } else {
            SessionCompatBase(session, HandlerWrapper(handler))
        }
    }

    constructor(context: Context, listener: GestureListener) {
        this.kind = 18
        this.target = GestureDetector(context, listener, null)
    }

    /**
     * Always reports a miss, so no cached value is ever returned through this object, even after
     * put.
     */
    override fun get(key: CacheKey): CacheValue? {
        return null
    }

    fun setFontSize(size: Int) {
        AppCompatTextView.`access$801`(target as AppCompatTextView, size)
    }

    fun setTextClassifier(classifier: TextClassifier) {
        AppCompatTextView.`access$901`(target as AppCompatTextView, classifier)
    }

    /**
     * getAndSet under the lock consumes the pending value once, so a second call sees null and
     * does nothing. update runs only when the pending value differs from currentValue; for
     * example, pending 3 with current 3 clears the pending value without an update.
     */
    fun releaseSessionOnIdle() {
        val pool = target as Pool

        synchronized(pool.pendingValue) {
            val pending = pool.pendingValue.getAndSet(null) as Int?
            if (pending != null) {
                if (pending != pool.currentValue()) {
                    pool.update()
                }
            }
        }
    }

    override fun visitClassLiteral(name: Name, value: ClassLiteralValue) {}

    /**
     * Only the argument named "b" gets a collector built over this holder; every other array
     * argument is skipped by returning null.
     */
    override fun visitArray(name: Name): AnnotationArrayArgumentVisitor? {
        if ("b" == name.asString()) {
            return ArrayArgumentCollector(this, 2)
        }
        return null
    }

    override fun visit(name: Name, value: Any?) {}

    override fun visitEnum(name: Name, enumClassId: ClassId, enumEntryName: Name) {}

    override fun onSelected(position: Int) {}

    /**
     * Collects, in supertype order, the class that declares each direct supertype of current.
     */
    override fun getNeighbors(current: ClassDescriptor): Iterable<ClassDescriptor> {
        val customizer = target as kotlin.reflect.jvm.internal.impl.builtins.jvm.B
        val supertypes: Collection<KotlinType> = current.getTypeConstructor().getSupertypes()
        val result = ArrayList<ClassDescriptor>()
        for (supertype in supertypes) {
            // Supertypes whose declaration is absent or is not a ClassDescriptor add nothing, so
            // the result can be shorter than the supertype list.
            val original = supertype.getConstructor().getDeclarationDescriptor()?.getOriginal()
            val descriptor = original as? ClassDescriptor
            // Prefer the mapped counterpart of a supertype class, falling back to the class itself.
            val neighbor = if (descriptor != null) customizer.f(descriptor) ?: descriptor else null
            if (neighbor != null) {
                result.add(neighbor)
            }
        }
        return result
    }

    /**
     * The bitmap's byte count is computed at insert time and passed along as its size.
     */
    override fun put(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        (target as WeakBitmapCache).put(key, bitmap, extras, BitmapSizes.byteCount(bitmap))
    }

    override fun getSupportedFeatures(): Array<String> {
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun visitEnd() {}

    override fun onScrollStateChanged(state: Int) {}

    /**
     * The raw converter returned by the wrapped factory is cast to the support-side interface
     * through BoundaryInterfaces before it is returned.
     */
    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryInterfaces.castToSupportClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter()
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Kinds without their own branch are handled as encoder failures, so target must then be an
     * EncoderHolder.
     */
    override fun onFailure(e: Throwable) {
        when (kind) {
            3 -> {
                val session = target as androidx.camera.camera2.internal.M
                synchronized(session.a) {
                    session.d.p()
                    val ordinal = session.j.ordinal
                    // The session is escalated only for ordinals 4 to 6 of j, and only when the
                    // throwable is not a CancellationException, so a cancellation is never logged
                    // as an error.
                    if ((ordinal == 4 || ordinal == 5 || ordinal == 6) && e !is CancellationException) {
                        Logger.error("CaptureSession", "Opening session with fail " + session.j, e)
                        session.e()
                    }
                }
            }
            11 -> {
                (target as androidx.concurrent.futures.B).d(e)
            }
            13 -> {
                // The audio source is identified by its hash code in hex; for example, 255 prints
                // as 0xff.
                Logger.log(
                    "Recorder",
                    String.format(
                        "An error occurred while attempting to release audio source: 0x%x",
                        (target as androidx.camera.video.internal.audio.D).hashCode()
                    )
                )
            }
            14 -> {
                Logger.error("VideoEncoderSession", "VideoEncoder configuration failed.", e)
                (target as androidx.camera.video.K).b()
            }
            else -> {
                val encoder = (target as EncoderHolder).encoder as androidx.camera.video.internal.encoder.F
                // A MediaCodec.CodecException is reported with code 1 and any other throwable with
                // 0, both with the message and the throwable.
                if (e is MediaCodec.CodecException) {
                    encoder.b(1, e.message, e)
                } else {
                    encoder.b(0, e.message, e)
                }
            }
        }
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        val sdk = Build.VERSION.SDK_INT
        if (sdk < 31) {
            val context = target as Context?
            if (context == null || sdk < 28 ||
                !context.packageManager.hasSystemFeature("com.amazon.hardware.tv_screen")
            ) {
                return SyncCodecFactory(5).createAdapter(configuration)
            }
        }
        // The track type derived from the sample MIME type goes to both handler-thread suppliers
        // and into the log line.
        val trackType = MimeTypes.getTrackType((configuration.format as Format).sampleMimeType)
        DebugLog.info(
            "DMCodecAdapterFactory",
            "Creating an asynchronous MediaCodec adapter for track type " + Util.getTrackTypeString(trackType)
        )
        val factory = EI(HandlerThreadSupplier(trackType, 0), HandlerThreadSupplier(trackType, 1))
        factory.b = true
        return factory.j(configuration)
    }

    override fun trimMemory(level: Int) {}

    override fun onScrolled(position: Int, offset: Float) {}

    /**
     * Keeps the first entry seen for each first key: entries with no keys are dropped, and a later
     * entry with the same first key does not replace the earlier one. This needs the map created
     * by the kind 24 constructor.
     */
    fun addTrackEntry(entry: Entry) {
        val output = target as MutableMap<Long, Entry>
        val keys = entry.keys
        if (keys.isNotEmpty() && !output.containsKey(keys[0])) {
            output[entry.keys[0]] = entry
        }
    }

    /**
     * Combines the localized language name with the role labels; if both are empty, falls back to
     * the track's own label, then to an empty string.
     */
    fun buildLanguageLabel(track: Format): String {
        val language = track.language
        val label = track.label
        var displayName: String
        // "und" is the undetermined language code, so it is handled like a missing language.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val locale = Locale.forLanguageTag(language)
            val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                // Capitalise the first code point; the name is left as it is if that fails.
                try {
                    // For example, language "fr" shown in a French display locale gives
                    // "français", which becomes "Français".
                    val offset = displayName.offsetByCodePoints(0, 1)
                    displayName = displayName.substring(0, offset).uppercase(displayLocale) +
                        displayName.substring(offset)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        val joined = joinLabels(displayName, buildRoleLabel(track))
        return if (TextUtils.isEmpty(joined)) {
            if (TextUtils.isEmpty(label)) "" else label
        } else {
            joined
        }
    }

    /**
     * Appends one label per role bit in a fixed order: bit 2 gives alternate, bit 4 supplementary,
     * bit 8 commentary, and either bit of 0x440 gives closed captions. For example, roleFlags 6
     * yields the alternate and supplementary labels joined by joinLabels.
     */
    fun buildRoleLabel(track: Format): String {
        val res = (target as Resources)
        val roleFlags = track.roleFlags
        var label = if ((roleFlags and 2) != 0) {
            res.getString(R.string.exo_track_role_alternate)
        } else {
            ""
        }
        if ((roleFlags and 4) != 0) {
            label = joinLabels(label, res.getString(R.string.exo_track_role_supplementary))
        }
        if ((roleFlags and 8) != 0) {
            label = joinLabels(label, res.getString(R.string.exo_track_role_commentary))
        }
        if ((roleFlags and 0x440) != 0) {
            return joinLabels(label, res.getString(R.string.exo_track_role_closed_captions))
        }
        return label
    }

    override fun onSuccess(result: Any?) {
        when (kind) {
            11 -> {
                // A throwable from b is handed to d on the same completer, the call onFailure also
                // makes for kind 11.
                val completer = target as androidx.concurrent.futures.B
                try {
                    completer.b(result)
                } catch (e: Throwable) {
                    completer.d(e)
                }
            }
            // Uses the same hex hash-code format as the failure branch for kind 13.
            13 -> {
                Logger.log(
                    "Recorder",
                    String.format(
                        "Released audio source successfully: 0x%x",
                        (target as androidx.camera.video.internal.audio.D).hashCode()
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Every text-view accessor in this object requires an AppCompatTextView target; any other
     * target throws ClassCastException.
     */
    fun getMaxLines(): Int {
        return AppCompatTextView.`access$001`(target as AppCompatTextView)
    }

    fun getMinLines(): Int {
        return AppCompatTextView.`access$101`(target as AppCompatTextView)
    }

    fun getLineHeight(): Int {
        return AppCompatTextView.`access$201`(target as AppCompatTextView)
    }

    fun getAutoSizeTextSizes(): IntArray {
        return AppCompatTextView.`access$301`(target as AppCompatTextView)
    }

    fun getMaxEms(): Int {
        return AppCompatTextView.`access$401`(target as AppCompatTextView)
    }

    /**
     * Kind 16 prints the fragment followed by the key set of its parts map, for example "fragment:
     * [a, b]".
     */
    override fun toString(): String {
        return when (kind) {
            16 -> {
                val fragment = target as PackageFragment
                fragment.toString() + ": " + (fragment.parts as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }

    fun getClassifier(): TextClassifier? {
        return AppCompatTextView.`access$501`(target as AppCompatTextView)
    }

    /**
     * Builds a display label from role, resolution and bitrate for video (type 2), from language,
     * channel layout and bitrate for audio (type 1), and from the language label alone otherwise.
     */
    fun buildTrackLabel(track: Format): String {
        val res = target as Resources
        val mimeType = track.sampleMimeType
        val bitrate = track.bitrate
        val channelCount = track.channelCount
        val height = track.height
        val width = track.width
        val codecs = track.codecs
        var trackType = MimeTypes.getTrackType(mimeType)
        if (trackType == -1) {
            // Infer the track type from the codecs, then from the video and audio fields.
            var videoMimeType: String? = null
            if (codecs != null) {
                val parts = if (TextUtils.isEmpty(codecs)) {
                    emptyList()
                } else {
                    // Splits on commas with any surrounding whitespace; for example, "avc1.64001f
                    // , mp4a.40.2" gives two parts, and the first one that maps to a video MIME
                    // type wins.
                    codecs.trim().split(Regex("(\\s*,\\s*)"))
                }
                for (part in parts) {
                    val candidate = MimeTypes.getMediaMimeType(part)
                    if (candidate != null && MimeTypes.isVideo(candidate)) {
                        videoMimeType = candidate
                        break
                    }
                }
            }
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    val parts = if (TextUtils.isEmpty(codecs)) {
                        emptyList()
                    } else {
                        codecs.trim().split(Regex("(\\s*,\\s*)"))
                    }
                    for (part in parts) {
                        val candidate = MimeTypes.getMediaMimeType(part)
                        if (candidate != null && MimeTypes.isAudio(candidate)) {
                            audioMimeType = candidate
                            break
                        }
                    }
                }
                // With no audio codec found, a set width or height means video (2), no channel
                // count and no sample rate leave the type unknown (-1), and anything else counts
                // as audio (1).
                trackType = if (audioMimeType == null) {
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && track.sampleRate == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }
        val label: String
        if (trackType == 2) {
            // Empty parts are dropped by joinLabels; the bitrate is passed in millions, so 2500000
            // becomes 2.5.
            label = joinLabels(
                buildRoleLabel(track),
                if (width != -1 && height != -1) {
                    res.getString(R.string.exo_track_resolution, width, height)
                } else {
                    ""
                },
                if (bitrate != -1) res.getString(R.string.exo_track_bitrate, bitrate / 1E06f) else ""
            )
        } else if (trackType == 1) {
            label = joinLabels(
                buildLanguageLabel(track),
                if (channelCount != -1 && channelCount >= 1) {
                    // Both 6 and 7 channels map to the 5.1 label, 8 maps to 7.1, and any other
                    // count from 3 up gets the generic surround label.
                    when (channelCount) {
                        1 -> res.getString(R.string.exo_track_mono)
                        2 -> res.getString(R.string.exo_track_stereo)
                        6, 7 -> res.getString(R.string.exo_track_surround_5_point_1)
                        8 -> res.getString(R.string.exo_track_surround_7_point_1)
                        else -> res.getString(R.string.exo_track_surround)
                    }
                } else {
                    ""
                },
                if (bitrate != -1) res.getString(R.string.exo_track_bitrate, bitrate / 1E06f) else ""
            )
        } else {
            label = buildLanguageLabel(track)
        }
        // An empty label falls back to the unknown-name text with the raw language, or to the
        // plain unknown text.
        if (label.isNotEmpty()) {
            return label
        }
        val language = track.language
        // A language of only whitespace counts as absent and gives the plain unknown text.
        if (language != null && language.trim().isNotEmpty()) {
            return res.getString(R.string.exo_track_unknown_name, language)
        }
        return res.getString(R.string.exo_track_unknown)
    }

    /**
     * Skips empty labels and folds the rest from the left through the list format; for example,
     * ("A", "", "B", "C") gives format(format("A", "B"), "C"). Resources are read only when a
     * second non-empty label arrives, so zero or one label works with any target.
     */
    fun joinLabels(vararg labels: String): String {
        var result: String? = ""
        for (label in labels) {
            if (!label.isEmpty()) {
                result = if (TextUtils.isEmpty(result)) {
                    label
                } else {
                    val res = (target as Resources)
                    res.getString(R.string.exo_item_list, result, label)
                }
            }
        }
        return result ?: ""
    }

    /**
     * Returns null, so arguments that are nested annotations are not visited.
     */
    override fun visitAnnotation(name: Name, classId: ClassId): AnnotationArgumentVisitor? {
        return null
    }

    fun setCompoundDrawableBounds(left: Int, top: Int, right: Int, bottom: Int) {
        AppCompatTextView.`access$601`(target as AppCompatTextView, left, top, right, bottom)
    }

    fun setAutoSizeTextSizes(sizes: IntArray, unit: Int) {
        AppCompatTextView.`access$701`(target as AppCompatTextView, sizes, unit)
    }
}
