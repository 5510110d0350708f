/*
 * Adapts one object to many callback interfaces, where the type chosen at construction and the
 * target object decide which callbacks are meaningful, and each method casts target to the class
 * it expects. The behaviour covers delaying submenu tasks on menu hover, reading annotation and
 * header arguments, turning captured YUV or JPEG frames into ImagePacket results, and reporting
 * free recording storage. It also builds the product customization form model and reacts to
 * recorder, encoder and future completions. The CopyBuilder setters keep no state and return the
 * same instance, so build() only hands back the target.
 */
package app.camera.media

import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.Typeface
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.Size
import android.view.MenuItem
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.video.internal.encoder.EncoderImpl
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk
import androidx.camera.core.internal.utils.ImageUtil
import androidx.camera.video.Recorder
import androidx.media3.exoplayer.drm.DrmSession
import annotations.AnnotationSet
import capture.DeviceQuirk
import capture.QuirkSource
import androidx.core.util.Preconditions
import com.rallemex.rallemex.network.AppBehaviour
import com.rallemex.data.models.KeyValue
import constants.ClassLiteral
import crypto.DecoderCryptoConfig
import descriptors.CopyBuilder
import descriptors.DeclarationOwner
import descriptors.FunctionModel
import drmevents.DrmEventDispatcher
import encoderinput.InputBufferHandle
import errors.ErrorFunction
import exif.ExifData
import exifreader.ExifReader
import app.ui3.intOrZero
import functions.Invokable
import futures.ChainedFuture
import futures.FutureList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.FutureCallback
import handlers.CallbackHolder
import header.HeaderArrayVisitor
import header.HeaderReader
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.MenuItemHoverListener
import hover.CascadingPopup
import hover.ShownMenu
import image.ImageHandle
import input.InputPacket
import io.reactivex.functions.Consumer
import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.Buffer
import java.util.Arrays
import java.util.Objects
import java.util.UUID
import jpeg.JpegEncoder
import jvminfo.KnownAnnotations
import jvminfo.VisibilityKind
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import listeners.CallbackListener
import logging.CameraLogger
import mapping.Mapper
import mediaconstants.MediaConstants
import mediastore.MediaStoreOutput
import app.model6.GeneralSettingsModel
import app.model6.ProductDetailCustomizationModel
import naming.ClassIdentifier
import naming.SimpleName
import app.torvitra.Dropdown
import app.torvitra.FormField
import app.torvitra.ImageRequirement
import app.torvitra.Text
import app.torvitra.TorviTraModel
import com.rallemex.rallemex.torvitra.model.WarningImageInfoModel
import outputoptions.RecordingOutput
import packets.ImagePacket
import packets.PendingTask
import quirks.DeviceQuirkList
import quirkset.QuirkSet
import receivers.ReceiverParameter
import androidx.concurrent.futures.CallbackToFutureAdapter
import selection.ToggleSet
import sources.SourceInfo
import spans.TextStyleSpan
import state.StateHolder
import storage.StorageStats
import tasks.DelayedTask
import types.TypeModel
import visitors.AnnotationVisitor
import visitors.ArgumentVisitor
import visitors.ArrayArgumentVisitor

/**
 * type picks the branch taken in onSuccess, onFailure and attachCompleter, while target is cast
 * separately in each method. Calling a method whose expected target class differs from what the
 * constructor stored fails with ClassCastException.
 */
open class CameraCallbacks(
    @JvmField val type: Int,
    @JvmField val target: Any?
) : MenuItemHoverListener, QuirkSource, FutureCallback<Any?>, AnnotationVisitor, CallbackListener, CopyBuilder,
    ArgumentVisitor, Mapper, CallbackToFutureAdapter.Resolver<Any?>, Consumer<Any?> {

    /**
     * Type 19 with an AppBehaviour target serves map and buildOptionsState, which read its general
     * settings for the upload banner.
     */
    constructor(appBehaviour: AppBehaviour) : this(19, appBehaviour)

    /**
     * Type 13 with a MediaStoreOutput target serves getAvailableBytes.
     */
    constructor(outputOptions: MediaStoreOutput) : this(13, outputOptions)

    /**
     * The target is derived from the type: 4 looks up ExtraCroppingQuirk, 21 builds a
     * ToggleSet(7), 25 builds a StateHolder(13), and every other type looks up
     * SmallDisplaySizeQuirk, which getQuirk later returns.
     */
    constructor(type: Int) : this(
        type,
        when (type) {
            4 -> DeviceQuirkList.quirks.get(ExtraCroppingQuirk::class.java)
            21 -> ToggleSet(7)
            25 -> StateHolder(13)
            else -> DeviceQuirkList.quirks.get(SmallDisplaySizeQuirk::class.java)
        }
    )

    /**
     * Type 8 wraps the quirk set in a CallbackHolder whose value processJpegImage reads as the
     * IncorrectJpegMetadataQuirk. Any other type stores the set's
     * CaptureSessionOnClosedNotCalledQuirk entry.
     */
    constructor(quirks: QuirkSet, type: Int) : this(
        type,
        when (type) {
            8 -> CallbackHolder(quirks)
            else -> quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java)
        }
    )

    private fun ignoreError(e: Throwable) {}

    private fun ignoreSuccess() {}

    private fun ignoreCompletion() {}

    /**
     * Leaving an item drops callbacks posted with this menu as token, which cancels the submenu
     * task that onItemHoverEnter scheduled for it.
     */
    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) {
        (target as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) {
        val popup = target as CascadingPopup
        val handler = popup.handler
        // A null token removes every pending callback, so only the task for the most recent hover
        // can run.
        handler.removeCallbacksAndMessages(null)
        val shownMenus = popup.shownMenus
        val size = shownMenus.size
        // Finds the hovered menu by identity among the shown menus. A menu that is not shown
        // schedules nothing.
        var index = -1
        for (i in 0 until size) {
            if (menu === (shownMenus[i] as ShownMenu).menu) {
                index = i
                break
            }
        }
        if (index == -1) {
            return
        }
        // The task gets the menu shown after the hovered one, or null at the end of the list. With
        // three shown menus and the last one hovered, index becomes 3, which is not below 3, so
        // nextMenu is null.
        index++
        val nextMenu = if (index < shownMenus.size) shownMenus[index] as ShownMenu else null
        // Posting with the menu as token 200 ms ahead lets a hover exit, or another hover enter,
        // cancel the task before it runs.
        handler.postAtTime(DelayedTask(this, nextMenu, item, menu, 9), menu, SystemClock.uptimeMillis() + 200L)
    }

    override fun visitAnnotation(classId: ClassIdentifier, source: SourceInfo?): ArgumentVisitor? {
        // Only records that the marker annotation is present. Returning null tells the caller not
        // to visit the annotation's arguments.
        if (classId == KnownAnnotations.marker) {
            (target as Ref.BooleanRef).element = true
        }
        return null
    }

    override fun accept(t: Any?) {
        (target as Invokable).invoke(t)
    }

    /**
     * Like the other CopyBuilder setters, this records nothing, so the values passed are dropped
     * and build() returns the target unchanged.
     */
    override fun setSignatureChange(): CopyBuilder {
        return this
    }

    override fun visitClassLiteral(name: SimpleName?, value: ClassLiteral?) {
    }

    override fun setValueParameters(parameters: List<*>): CopyBuilder {
        return this
    }

    override fun setVisibility(visibility: VisibilityKind): CopyBuilder {
        return this
    }

    override fun setPreserveSourceElement(): CopyBuilder {
        return this
    }

    override fun setReturnType(type: TypeModel): CopyBuilder {
        return this
    }

    override fun setKind(kind: CallableMemberDescriptor.Kind?): CopyBuilder {
        return this
    }

    override fun setOwner(owner: DeclarationOwner): CopyBuilder {
        return this
    }

    /**
     * Array arguments named data or filePartClassNames go to a HeaderArrayVisitor in mode 0, and
     * strings goes to one in mode 1. Any other name is skipped by returning null.
     */
    override fun visitArray(name: SimpleName): ArrayArgumentVisitor? {
        val identifier = name.asString()
        if ("data" != identifier && "filePartClassNames" != identifier) {
            if ("strings" == identifier) {
                return HeaderArrayVisitor(this, 1)
            }
            return null
        }
        return HeaderArrayVisitor(this, 0)
    }

    /**
     * version is stored only when it arrives as an IntArray, and multifileClassName becomes null
     * when it is not a String. All other names are ignored.
     */
    override fun visit(name: SimpleName, value: Any?) {
        val reader = target as HeaderReader
        val identifier = name.asString()
        if ("version" == identifier) {
            if (value is IntArray) {
                reader.version = value
                return
            }
        } else if ("multifileClassName" == identifier) {
            reader.multifileClassName = value as? String
        }
    }

    override fun visitEnum(name: SimpleName?, enumClassId: ClassIdentifier?, entryName: SimpleName?) {
    }

    override fun setDropOriginalInContainingParts(): CopyBuilder {
        return this
    }

    override fun setDispatchReceiverParameter(receiver: ReceiverParameter?): CopyBuilder {
        return this
    }

    fun acquire(eventDispatcher: DrmEventDispatcher?) {
    }

    /**
     * Only a checked toggle marks its position; unchecking leaves the set as it is.
     */
    fun onToggle(position: Int, checked: Boolean) {
        val toggles = target as ToggleSet
        if (checked) {
            toggles.mark(position)
        }
    }

    @Throws(Exception::class)
    fun process(input: Any?): Any {
        val packet = input as InputPacket
        val imagePacket = packet.imagePacket
        val format = imagePacket.format
        // Format 35 goes to the YUV encoder, 256 and 4101 go to the JPEG path, and anything else
        // throws. In every case the image handle is closed once, either after the result is built
        // or when building it fails.
        val result = try {
            if (format != 35) {
                if (format != 256 && format != 4101) {
                    throw IllegalArgumentException("Unexpected format: $format")
                }
                processJpegImage(packet, format)
            } else {
                processYuvImage(packet)
            }
        } catch (e: Throwable) {
            (imagePacket.data as ImageHandle).close()
            throw e
        }
        (imagePacket.data as ImageHandle).close()
        return result
    }

    /**
     * Only MediaStoreOutput is handled. The AssertionError for other outputs is an Error and is
     * not caught below. A RuntimeException from the storage lookup is logged and answered with
     * Long.MAX_VALUE, so callers see no space limit.
     */
    fun getAvailableBytes(): Long {
        val options = target as RecordingOutput
        try {
            if (options !is MediaStoreOutput) {
                throw AssertionError("Unknown OutputOptions: $options")
            }
            val uri = options.internalOptions.collectionUri
            return StorageStats.availableBytes(uri)
        } catch (e: RuntimeException) {
            CameraLogger.warn("OutputStorageImpl", "Fail to access the available bytes.", e)
            return Long.MAX_VALUE
        }
    }

    override fun setName(name: SimpleName): CopyBuilder {
        return this
    }

    fun getCryptoConfig(): DecoderCryptoConfig? {
        return null
    }

    fun getError(): DrmSession.DrmSessionException {
        return target as DrmSession.DrmSessionException
    }

    fun getSchemeUuid(): UUID {
        return MediaConstants.nilUuid
    }

    fun getState(): Int {
        return 1
    }

    /**
     * Groups are sorted by detail kind: 12 yields image upload slots, 1 and 7 yield text fields,
     * and 2 yields one dropdown. Other kinds, including a null detail, are dropped. The banner and
     * the sameRatio flag are then derived from the collected image options.
     */
    fun buildOptionsState(input: List<ProductDetailCustomizationModel>): TorviTraModel {
        val photoNames = ArrayList<String>()
        val imageOptions = ArrayList<ImageRequirement>()
        val items = ArrayList<FormField>()
        var banner: WarningImageInfoModel? = null
        for (group in input) {
            when (group.detail?.kind) {
                12 -> {
                    val values = group.properties
                    if (values != null) {
                        for (value in values) {
                            // Each image property adds one entry to photoNames and one to
                            // imageOptions, so the two lists stay index-aligned. A missing name
                            // becomes an empty string rather than being skipped.
                            photoNames.add(value.name ?: "")
                            val id = value.propertyId.intOrZero()
                            val ratio = value.uploadValidation?.ratio
                            // A missing validation block or dimension falls back to 500, so a
                            // property with only a ratio still yields a 500 by 500 requirement.
                            val width = value.uploadValidation?.width?.toInt() ?: 500
                            val height = value.uploadValidation?.height?.toInt() ?: 500
                            imageOptions.add(ImageRequirement(id, ratio, width, height))
                        }
                    }
                }

                1, 7 -> {
                    // Builds one Text per property, tagged with the group's kind, so kinds 1 and 7
                    // share the same field class.
                    val choices = (group.properties ?: emptyList()).map { value ->
                        Text(
                            group.detail?.kind ?: 0,
                            value.propertyId ?: 0,
                            value.required ?: false,
                            value.characterCount ?: 0,
                            value.placeHolder ?: "",
                            value.name ?: "",
                            value.value ?: ""
                        )
                    }
                    items.addAll(choices)
                }

                2 -> {
                    val keyValues = (group.properties ?: emptyList()).mapTo(ArrayList()) { value ->
                        KeyValue(value.propertyId.intOrZero(), value.name ?: "")
                    }
                    val values = group.properties
                    // The dropdown's active flag comes from the first property's required value,
                    // and it is false for a null or empty list.
                    val active = if (values != null && !values.isEmpty()) {
                        group.properties!![0].required ?: false
                    } else {
                        false
                    }
                    // keyValues is mapped from the same list in the same order, so this index
                    // selects the matching KeyValue. When nothing is selected the index is -1,
                    // which gives a null selection, and when several are selected the first one
                    // wins.
                    val selectedIndex = (group.properties ?: emptyList()).indexOfFirst { it.selected == true }
                    val groupType = group.detail?.kind ?: 0
                    val groupId = group.detail?.detailId ?: 0
                    val description = group.properties?.getOrNull(0)?.placeHolder ?: ""
                    val title = group.detail?.detailName ?: ""
                    val selected = if (selectedIndex >= 0) keyValues[selectedIndex] else null
                    items.add(Dropdown(groupType, groupId, keyValues, active, description, title, selected))
                }
            }
        }
        // The banner is built only when at least one image property exists and the general
        // settings carry upload info text.
        if (!photoNames.isEmpty()) {
            val settings = (target as AppBehaviour).generalSettings.value as GeneralSettingsModel?
            val infoText = settings?.customizableProductPhotoUploadInfo
            if (infoText != null) {
                val title = infoText.title
                val lines = infoText.details
                // Joins the title and each detail line with newlines, so title Tips and line A
                // give Tips, a newline, then A.
                val builder = StringBuilder().append(title)
                if (lines != null) {
                    for (line in lines) {
                        builder.append("\n" + line)
                    }
                }
                val string = SpannableString(builder)
                if (lines != null) {
                    for (line in lines) {
                        // indexOf takes the first occurrence, so in that example A starts at 5 and
                        // gets the span 5 to 6. A line whose text also appears earlier is styled
                        // at that earlier spot.
                        val start = string.indexOf(line)
                        string.setSpan(TextStyleSpan(15, Color.BLACK), start, line.length + start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                // Everything after the title is bold.
                string.setSpan(StyleSpan(Typeface.BOLD), title?.length ?: 0, string.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                banner = WarningImageInfoModel(string)
            }
        }
        // True unless there are several image options whose ratios differ.
        var sameRatio = true
        // Each option is compared with the first, so zero or one option keeps the flag true, and
        // ratios a, a, b turn it false at the third. Two null ratios count as equal.
        if (!imageOptions.isEmpty() && imageOptions.size != 1) {
            for (option in imageOptions) {
                if (imageOptions.first().aspectRatio != option.aspectRatio) {
                    sameRatio = false
                    break
                }
            }
        }
        return TorviTraModel(imageOptions, photoNames, items, banner, sameRatio)
    }

    fun processJpegImage(input: InputPacket, format: Int): ImagePacket {
        val imagePacket = input.imagePacket
        val holder = target as CallbackHolder
        // process closes this handle after the method returns, so the returned packet must and
        // does hold only copied bytes.
        val image = imagePacket.data as ImageHandle
        val quirk = holder.value as IncorrectJpegMetadataQuirk?
        var start = 0
        var bytes: ByteArray
        // When the metadata quirk is present, bytes before the real JPEG start are cut off.
        // Without the quirk, the whole buffer is copied from position 0 up to its capacity.
        if (quirk != null) {
            val buffer = image.getPlanes()[0].getBuffer()
            val capacity = buffer.capacity()
            bytes = ByteArray(capacity)
            (buffer as Buffer).rewind()
            buffer.get(bytes)
            // Walk the JPEG segments up to start-of-scan; if they are broken, look for a start-of-image marker instead.
            var markerSearch = 2
            var offset = 2
            while (true) {
                // A segment header needs 4 bytes for the marker and the length. The signed byte -1
                // is 0xFF, so this tests for a marker byte at offset.
                if (offset + 4 <= capacity && bytes[offset].toInt() == -1) {
                    if (bytes[offset + 1].toInt() != -38) {
                        // Skips the segment using its big-endian length, which counts its own two
                        // bytes, plus the two marker bytes. A length of 0x0010 at offset 2 moves
                        // offset to 20, and an offset that runs past the end falls into the marker
                        // search.
                        offset += ((bytes[offset + 2].toInt() and 0xff) shl 8 or (bytes[offset + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // Scans from index 2 for the start-of-image pair -1, -40. If none is found,
                    // start becomes -1 and the outer loop exits with the full copy kept.
                    while (true) {
                        val next = markerSearch + 1
                        if (next >= capacity) {
                            start = -1
                            break
                        }
                        if (bytes[markerSearch].toInt() == -1 && bytes[next].toInt() == -40) {
                            start = markerSearch
                            break
                        }
                        markerSearch = next
                    }
                    if (start == -1) {
                        break
                    }
                }
                // Reached either when the walk hits start-of-scan with start still 0, or after the
                // search finds a later start-of-image. The slice ends at the buffer's limit rather
                // than its capacity.
                bytes = Arrays.copyOfRange(bytes, start, buffer.limit())
                break
            }
        } else {
            val buffer = image.getPlanes()[0].getBuffer()
            bytes = ByteArray(buffer.capacity())
            (buffer as Buffer).rewind()
            buffer.get(bytes)
        }
        val exif = imagePacket.exif
        // A packet without Exif throws NullPointerException here. All other metadata is carried
        // over unchanged, together with the given format.
        Objects.requireNonNull(exif)
        val size = imagePacket.size
        val cropRect = imagePacket.cropRect
        val rotationDegrees = imagePacket.rotationDegrees
        val transform = imagePacket.transform
        val captureResult = imagePacket.captureResult
        return ImagePacket(bytes, exif, format, size, cropRect, rotationDegrees, transform, captureResult)
    }

    fun release(eventDispatcher: DrmEventDispatcher?) {
    }

    fun requiresSecureDecoder(mimeType: String?): Boolean {
        return false
    }

    override fun build(): FunctionModel {
        return target as ErrorFunction
    }

    override fun visitEnd() {
    }

    override fun onFailure(t: Throwable) {
        // Type 6 closes the image it holds, type 7 ignores the failure, type 12 ends the
        // recording, and any other type reports the error to the encoder.
        when (type) {
            6 -> {
                (target as ImageHandle).close()
                return
            }

            7 -> {
            }

            12 -> {
                val recorder = target as Recorder
                // Throws IllegalStateException when no recording is in progress. The finalize code
                // is 8 if no muxer was created and 6 otherwise.
                Preconditions.checkState(recorder.inProgressRecording != null, "In-progress recording shouldn't be null")
                CameraLogger.debug("Recorder", "Encodings end with error: $t")
                recorder.finalizeInProgressRecording(if (recorder.mediaMuxer == null) 8 else 6, t)
            }

            else -> {
                (target as EncoderImpl).handleEncodeError(0, "Unable to acquire InputBuffer.", t)
            }
        }
    }

    override fun setTypeParameters(parameters: List<*>): CopyBuilder {
        return this
    }

    override fun onSuccess(result: Any?) {
        // Type 6 does nothing, type 7 runs the pending task, and type 12 finalizes the recording
        // with the stored stop error and cause. Other types treat the result as an acquired
        // encoder input buffer.
        when (type) {
            6 -> {
                return
            }

            7 -> {
                (target as PendingTask).run()
                return
            }

            12 -> {
                CameraLogger.debug("Recorder", "Encodings end successfully.")
                val recorder = target as Recorder
                recorder.finalizeInProgressRecording(recorder.recordingStopError, recorder.recordingStopErrorCause)
                return
            }

            else -> {
                val buffer = result as InputBufferHandle
                val encoder = target as EncoderImpl
                // The end-of-stream buffer is stamped with the encoder's current uptime and then
                // submitted. A buffer that was already submitted or cancelled throws instead.
                buffer.setPresentationTimeUs(encoder.timeProvider.uptimeUs())
                if (buffer.terminated.get()) {
                    throw IllegalStateException("The buffer is submitted or canceled.")
                }
                buffer.endOfStream = true
                buffer.submit()
                // Waits for the buffer's termination on the encoder executor with a type 15
                // callback. nonCancellationPropagating keeps a cancellation of the wrapper from
                // cancelling terminationFuture itself.
                Futures.addCallback(
                    Futures.nonCancellationPropagating(buffer.terminationFuture),
                    CallbackHolder(15, this),
                    encoder.encoderExecutor
                )
                return
            }
        }
    }

    override fun map(input: Any?): Any? {
        // The cast is unchecked, so a list of another element type only fails once
        // buildOptionsState reads its elements.
        return buildOptionsState(input as List<ProductDetailCustomizationModel>)
    }

    override fun setAdditionalAnnotations(additionalAnnotations: AnnotationSet): CopyBuilder {
        return this
    }

    /**
     * Meaningful only for instances built with a quirk target. Type 21 and type 25 instances hold
     * other objects, so the cast fails for them.
     */
    override fun getQuirk(): DeviceQuirk {
        return target as DeviceQuirk
    }

    override fun setModality(modality: Modality?): CopyBuilder {
        return this
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        // A completer may be attached only once per target, and a second call throws
        // IllegalStateException from checkState. The returned string serves as the future's debug
        // tag.
        when (type) {
            10 -> {
                val chain = target as ChainedFuture
                Preconditions.checkState(chain.completer == null, "The result can only set once!")
                chain.completer = completer
                return "FutureChain[$chain]"
            }

            else -> {
                val list = target as FutureList
                Preconditions.checkState(list.completer == null, "The result can only set once!")
                list.completer = completer
                return "ListFuture[$this]"
            }
        }
    }

    override fun setHiddenToOvercomeSignatureClash(): CopyBuilder {
        return this
    }

    override fun visitNestedAnnotation(classId: ClassIdentifier?, name: SimpleName?): ArgumentVisitor? {
        return null
    }

    override fun setHiddenForResolutionEverywhereBesideSupercalls(): CopyBuilder {
        return this
    }

    override fun setJustForTypeSubstitution(): CopyBuilder {
        return this
    }

    companion object {
        @JvmStatic
        @Throws(ImageCaptureException::class)
        fun processYuvImage(input: InputPacket): ImagePacket {
            val imagePacket = input.imagePacket
            val image = imagePacket.data as ImageHandle
            val cropRect = imagePacket.cropRect
            val bytes = try {
                JpegEncoder.encodeYuv(image, cropRect, input.jpegQuality, imagePacket.rotationDegrees)
            } catch (e: ImageUtil.CodecFailedException) {
                throw ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Failed to encode the image to JPEG.", e)
            }
            val exif = try {
                val stream = ByteArrayInputStream(bytes)
                ExifData(ExifReader(stream))
            } catch (e: IOException) {
                throw ImageCaptureException(ImageCapture.ERROR_UNKNOWN, "Failed to extract Exif from YUV-generated JPEG", e)
            }
            // The JPEG holds only the cropped area, so the size is the crop size and the crop
            // rectangle restarts at the origin. A crop from (100, 50) to (740, 530) gives 640 by
            // 480.
            val size = Size(cropRect.width(), cropRect.height())
            val rect = Rect(0, 0, cropRect.width(), cropRect.height())
            val rotationDegrees = imagePacket.rotationDegrees
            val matrix = Matrix(imagePacket.transform)
            // Shifts the transform by the crop offset, -100 and -50 in that example, so it maps
            // onto the cropped image.
            matrix.postTranslate((-cropRect.left).toFloat(), (-cropRect.top).toFloat())
            val captureResult = imagePacket.captureResult
            return ImagePacket(bytes, exif, 256, size, rect, rotationDegrees, matrix, captureResult)
        }
    }
}
