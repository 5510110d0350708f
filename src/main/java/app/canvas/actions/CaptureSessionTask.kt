/*
 * Packs up to four untyped values and implements several unrelated callbacks, each reading the
 * values back with casts in its own slot order. The secondary constructors reorder their arguments
 * into those slots: the camera one feeds attach, the size one feeds createCandidates, and the
 * canvas one feeds subscribe. apply opens a capture session by building a kind 2 task whose attach
 * acquires the surfaces and starts the open. subscribe renders the canvas into a full-size request
 * kept on the view model and a thumbnail request it emits.
 */
package app.canvas.actions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Point
import android.hardware.camera2.CameraDevice
import android.os.CancellationSignal
import android.util.Base64
import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
import androidx.camera.core.impl.DeferrableSurface
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl
import async.CompletedFuture
import async.FutureUtils
import async.Mapper
import callbacks.CaptureCallback
import camera.Session
import cameradevice.SessionCallbackHolder
import capture.CaptureOpener
import checks.Checks
import com.rallemex.rallemex.canvas.CanvasViewModel
import model.ImageTransform
import model.TextTransform
import com.google.common.collect.ImmutableList
import config.SessionConfig
import credentials.ErrorHandler
import executors.ExecutorProvider
import formats.SizeGroup
import futures.AsyncResult
import app.ui3.setOrPostValue
import app.ui3.DimensionUtils
import imaging.BitmapUtils
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Consumer
import listeners.ErrorListener
import numbers.ceilDivide
import personalization.PersonalizationRepository
import selection.ImageCandidateProvider
import selection.SizeOption
import selection.SizeProvider
import app.garvadex.sender.SenderInfoViewModel
import app.sprite.DoubleScaledBitmapSprite
import app.sprite.ScaledBitmapSprite
import app.sprite.TextSprite
import surfaces.SharedSurface
import app.ui.states.toDropDownUIState
import com.rallemex.data.models.KeyValue
import utils.getFuture
import java.io.ByteArrayOutputStream
import java.util.concurrent.CancellationException
import java.util.concurrent.Executor

/**
 * Holds up to four captured values and runs the callback selected by [kind].
 */
class CaptureSessionTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : ObservableOnSubscribe<Any>, Consumer<Any>, CaptureCallback, Mapper, ErrorListener, ImageCandidateProvider {
    /**
     * Stores the opener in second and the surfaces in fourth, the slots attach reads, with kind 2.
     */
    constructor(
        first: Session,
        second: List<*>,
        captureSession: CaptureOpener,
        third: SessionConfig
    ) : this(first, captureSession, third, second, 2)

    /**
     * Stores sizes in first, provider in second, tag in third and viewport in fourth, matching the
     * casts in createCandidates, with kind 5.
     */
    constructor(
        provider: SizeProvider,
        tag: String?,
        sizes: IntArray,
        viewport: Point?
    ) : this(sizes, provider, tag, viewport, 5)

    /**
     * Stores the dimensions, template, view model and entities in the slots subscribe reads, with
     * kind 0.
     */
    constructor(
        dimensions: IntArray,
        template: DoubleScaledBitmapSprite?,
        viewModel: CanvasViewModel,
        entities: List<*>,
        index: Int
    ) : this(dimensions as Any?, template, viewModel, entities, 0)

    /**
     * Kind 1 and every other kind expect the SenderInfoViewModel whose city list this fills.
     */
    override fun accept(value: Any) {
        // Both branches run the same steps, so the result does not depend on kind.
        when (kind) {
            1 -> {
                val viewModel = first as SenderInfoViewModel
                val fromPosition = second as Int?
                val parentId = third as Int?
                val itemId = fourth as Int?
                val itemMapList = value as List<KeyValue>
                viewModel.listState.setOrPostValue(itemMapList.toDropDownUIState(fromPosition))
                // A null position counts as -1, so districts are fetched only for a position above
                // 0; position 0 only updates the list.
                if ((fromPosition ?: -1) > 0) {
                    viewModel.fetchDistricts(fromPosition!!, parentId, itemId)
                }
            }
            else -> {
                val viewModel = first as SenderInfoViewModel
                val fromPosition = second as Int?
                val parentId = third as Int?
                val itemId = fourth as Int?
                val itemMapList = value as List<KeyValue>
                viewModel.listState.setOrPostValue(itemMapList.toDropDownUIState(fromPosition))
                if ((fromPosition ?: -1) > 0) {
                    viewModel.fetchDistricts(fromPosition!!, parentId, itemId)
                }
            }
        }
    }

    override fun apply(input: Any?): AsyncResult<*> {
        val session = first as Session
        val device = second as CameraDevice
        val config = third as SessionConfig
        val surfaces = fourth as List<*>
        // When the setting is on, every session the registry lists as active is closed before this
        // one starts opening.
        if (session.settings.enabled) {
            for (other in session.registry.activeSessions()) {
                other.closeSession()
            }
        }
        session.debugLog("start openCaptureSession")
        return synchronized(session.lock) {
            // The disabled check, the registration in the opening set and the storing of
            // openFuture all happen under session.lock as one step.
            if (!session.openerDisabled) {
                val registry = session.registry
                synchronized(registry.lock) {
                    registry.openingSessions.add(session)
                }
                val handler = session.handler
                val opener = CaptureOpener(device, handler)
                // The new task carries the session, opener, config and surfaces in the slots
                // attach reads.
                val future = getFuture(CaptureSessionTask(session, surfaces, opener, config))
                session.openFuture = future
                FutureUtils.addCallback(future, CaptureOpener(4, session), ExecutorProvider.callbackExecutor())
                return FutureUtils.wrapFuture(session.openFuture)
            }
            // A disabled opener gives a finished future holding a CancellationException instead of
            // opening.
            CompletedFuture(1, CancellationException("Opener is disabled"))
        }
    }

    /**
     * Builds one SizeOption per entry of the group. It marks as accepted those no larger than the
     * smallest entry that still covers the bounds fitted to its shape. The bounds come from the
     * viewport when given, otherwise from the provider defaults.
     */
    override fun createCandidates(rendererIndex: Int, group: SizeGroup, support: IntArray): List<SizeOption> {
        val provider = second as SizeProvider
        val tag = third as String?
        val sizes = first as IntArray
        val viewport = fourth as Point?
        val requestSize = sizes[rendererIndex]
        val maxWidth = viewport?.x ?: provider.defaultWidth
        val maxHeight = viewport?.y ?: provider.defaultHeight
        val allowSwap = provider.allowSwap
        val minAreaThreshold: Int
        // An unbounded width or height skips the threshold search, which leaves every entry
        // accepted.
        if (maxWidth != Int.MAX_VALUE && maxHeight != Int.MAX_VALUE) {
            var threshold = Int.MAX_VALUE
            for (index in 0 until group.length) {
                val entry = group.entries[index]
                val width = entry.width
                val height = entry.height
                if (width > 0 && height > 0) {
                    val targetWidth: Int
                    val targetHeight: Int
                    // Swap the bounds when the entry's orientation differs from theirs
                    if (allowSwap && (width > height) != (maxWidth > maxHeight)) {
                        targetHeight = maxWidth
                        targetWidth = maxHeight
                    } else {
                        targetWidth = maxWidth
                        targetHeight = maxHeight
                    }
                    val scaledWidth = width * targetHeight
                    val scaledHeight = height * targetWidth
                    // fitted reshapes the bounds to the entry's aspect ratio. For 1920x1080
                    // bounds, a 3840x2160 entry gives 4147200 on both sides and fits to 1920 by
                    // 4147200/3840 = 1080.
                    val fitted = if (scaledWidth >= scaledHeight) {
                        Point(targetWidth, ceilDivide(scaledHeight, width))
                    } else {
                        Point(ceilDivide(scaledWidth, height), targetHeight)
                    }
                    val entryWidth = entry.width
                    val area = entryWidth * height
                    // An entry qualifies when both sides reach 98% of fitted, truncated. Against
                    // 1881 and 1058, 1920x1080 passes while 1280x720 fails. Of the qualifying
                    // entries the smallest area wins, so 1920x1080 at 2073600 beats 3840x2160.
                    if (entryWidth >= (fitted.x * 0.98f).toInt() && height >= (fitted.y * 0.98f).toInt() && area < threshold) {
                        threshold = area
                    }
                }
            }
            minAreaThreshold = threshold
        } else {
            minAreaThreshold = Int.MAX_VALUE
        }

        val builder = ImmutableList.builder<SizeOption>()
        for (index in 0 until group.length) {
            val entry = group.entries[index]
            val width = entry.width
            // An entry with a width or height of -1 gets area -1.
            val area = if (width != -1 && entry.height != -1) width * entry.height else -1
            // With no threshold, all entries are accepted. Otherwise an entry needs a known area
            // of at most the threshold, so in the example 1280x720 and 1920x1080 are accepted and
            // 3840x2160 is not.
            val accepted = minAreaThreshold == Int.MAX_VALUE || area != -1 && area <= minAreaThreshold
            // support is read at the same index as the entry, so it needs at least group.length
            // values; requestSize goes to every option unchanged.
            builder.add(SizeOption(rendererIndex, group, index, provider, support[index], tag, requestSize, accepted))
        }
        return builder.build()
    }

    /**
     * The four slots must hold the provider, cancellation signal, executor and error handler, in
     * that order, to match the casts.
     */
    override fun onError(e: Exception) {
        CredentialProviderPlayServicesImpl.onClearCredentialFailure(
            first as CredentialProviderPlayServicesImpl,
            second as CancellationSignal,
            third as Executor,
            fourth as ErrorHandler,
            e
        )
    }

    override fun subscribe(emitter: ObservableEmitter<Any>) {
        val intArray = first as IntArray
        val template = second as DoubleScaledBitmapSprite?
        val viewModel = third as CanvasViewModel
        val sprites = fourth as List<*>
        // intArray holds the full canvas width and height at 0 and 1 and the crop width and height
        // at 2 and 3; drawing happens at full size.
        val targetBitmap = Bitmap.createBitmap(intArray[0], intArray[1], Bitmap.Config.ARGB_8888)
        val targetCanvas = Canvas(targetBitmap)
        if (template != null) {
            val templateLayer = template.transform as ImageTransform
            // The template image is decoded from the file path in its name and drawn first, so
            // every other sprite draws over it.
            val templateBitmap = BitmapFactory.decodeFile(template.name)
            val unitWidth = intArray[0]
            val unitHeight = intArray[1]
            val initialWidth = intArray[2]
            val initialHeight = intArray[3]
            val sprite = DoubleScaledBitmapSprite(templateLayer, templateBitmap, "", unitWidth, unitHeight, initialWidth, initialHeight)
            sprite.draw(targetCanvas, viewModel.paint)
            val spriteBitmap = sprite.bitmap
            if (spriteBitmap != null && spriteBitmap.isRecycled.not()) {
                sprite.bitmap = null
            }
        }
        // Each text sprite and scaled bitmap sprite is rebuilt at canvas size and drawn in list
        // order, so later sprites cover earlier ones; any other sprite type is not drawn.
        sprites.forEach {
            when (it) {
                is TextSprite -> {
                    val textInfo = it.transform as TextTransform
                    val unitWidth = intArray[0]
                    val unitHeight = intArray[1]
                    val sprite = TextSprite(textInfo, unitWidth, unitHeight, 0)
                    sprite.draw(targetCanvas, viewModel.paint)
                    // Each temporary bitmap is recycled right after drawing, under the sprite's
                    // lock, so these bitmaps do not build up across the loop.
                    synchronized(sprite) {
                        val spriteBitmap = sprite.textBitmap
                        if (spriteBitmap != null && spriteBitmap.isRecycled.not()) {
                            spriteBitmap.recycle()
                            sprite.textBitmap = null
                        }
                    }
                }
                is ScaledBitmapSprite -> {
                    // The image is decoded at canvas size from the file path held in the sprite's
                    // name.
                    val bitmap = BitmapUtils.decodeBitmap(intArray[0], intArray[1], false, it.name)
                    val clipPath = it.transform
                    val bitmapSprite = ScaledBitmapSprite(clipPath, bitmap, "", intArray[0], intArray[1], 1, 1, it.key)
                    bitmapSprite.draw(targetCanvas, viewModel.paint)
                    synchronized(bitmapSprite) {
                        val spriteBitmap = bitmapSprite.bitmap
                        if (spriteBitmap != null && spriteBitmap.isRecycled.not()) {
                            spriteBitmap.recycle()
                            bitmapSprite.bitmap = null
                        }
                    }
                }
            }
        }
        // Crops the centred region: a 1200x1000 canvas with a 1000x800 crop starts at (100, 100).
        val resultValue = Bitmap.createBitmap(
            targetBitmap,
            (intArray[0] - intArray[2]) / 2, (intArray[1] - intArray[3]) / 2,
            intArray[2], intArray[3],
            null, true
        )
        val byteArrayOutputStream = ByteArrayOutputStream()
        val compressFormat = Bitmap.CompressFormat.PNG
        resultValue.compress(compressFormat, 100, byteArrayOutputStream)
        // Flag 0 is Base64.DEFAULT, so the encoded text carries line breaks.
        val fullImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), 0)

        // A null or non-numeric product detail value id is sent as 0.
        val firstItemId = viewModel.canvasModel.productDetailValueId?.toIntOrNull() ?: 0
        // The full-size image is kept on the view model with true and is not emitted;
        // CanvasFragmentAction branch 2 subscribes to it later.
        viewModel.pendingSelection = PersonalizationRepository.Request(fullImage, firstItemId, true)
        // The full canvas is recycled only after the crop has copied out its pixels.
        if (targetBitmap.isRecycled.not()) {
            targetBitmap.recycle()
        }
        // A null preview width or height becomes 0 dp before conversion to pixels.
        val scaledBitmap = Bitmap.createScaledBitmap(
            resultValue,
            DimensionUtils.dpToPxFloat((viewModel.canvasModel.previewWidth ?: 0.0).toFloat()).toInt(),
            DimensionUtils.dpToPxFloat((viewModel.canvasModel.previewHeight ?: 0.0).toFloat()).toInt(),
            true
        )
        // The crop is recycled only after the scaled copy has been made from it.
        if (resultValue.isRecycled.not()) {
            resultValue.recycle()
        }
        val thumbBaos = ByteArrayOutputStream()
        scaledBitmap.compress(compressFormat, 100, thumbBaos)
        val thumbImage = Base64.encodeToString(thumbBaos.toByteArray(), 0)
        if (scaledBitmap.isRecycled.not()) {
            scaledBitmap.recycle()
        }

        val secondItemId = viewModel.canvasModel.productDetailValueId?.toIntOrNull() ?: 0
        // Only the thumbnail request, flagged false, reaches the subscriber.
        emitter.onNext(PersonalizationRepository.Request(thumbImage, secondItemId, false))
    }

    /**
     * Under session.lock, this releases any surfaces held from before, acquires the new ones,
     * stores the completer and asks the opener's callbacks to open the session with config. The
     * returned string only names the operation.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(CameraAccessExceptionCompat::class, DeferrableSurface.SurfaceClosedException::class)
    override fun attach(completer: CallbackToFutureAdapter.Completer<Void>): Any {
        val session = first as Session
        val surfaceList = fourth as List<SharedSurface>
        val opener = second as CaptureOpener
        val config = third as SessionConfig
        synchronized(session.lock) {
            // The nested locks are on the same object, so the thread already holds the monitor and
            // each inner block enters it again at once.
            synchronized(session.lock) {
                synchronized(session.lock) {
                    val held = session.heldSurfaces
                    if (held != null) {
                        for (sharedSurface in held) {
                            sharedSurface.release()
                        }
                        session.heldSurfaces = null
                    }
                }
                if (!surfaceList.isEmpty()) {
                    var i = 0
                    try {
                        do {
                            surfaceList[i].acquire()
                            i++
                        } while (i < surfaceList.size)
                    } catch (surfaceClosedException: DeferrableSurface.SurfaceClosedException) {
                        // Release the surfaces acquired before the failure
                        var j = i - 1
                        // If the third of three acquires throws, i is 2 and the loop releases
                        // indices 1 and 0 in reverse before rethrowing, so heldSurfaces stays
                        // null.
                        while (j >= 0) {
                            surfaceList[j].release()
                            j--
                        }
                        throw surfaceClosedException
                    }
                }
                session.heldSurfaces = surfaceList
            }
            // The completer may be set only once per session; a second attach finds it already set
            // and fails this check before the open call.
            Checks.requireState("The openCaptureSessionCompleter can only set once!", session.completer == null)
            session.completer = completer
            (opener.callbacks as SessionCallbackHolder).openSession(config)
            return "openCaptureSession[session=$session]"
        }
    }
}
