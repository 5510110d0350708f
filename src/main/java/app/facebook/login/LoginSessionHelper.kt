/*
 * Several unrelated helpers share this one class, and the constructor that built an instance
 * decides which methods work; calling any other method fails on a cast or finds null. One setup
 * starts a Facebook login from an auth fragment. Another writes app-event session data to shared
 * preferences. A third holds SEI messages in a bounded queue, recycles their buffers and passes
 * them to a consumer. The others forward a changed int to a player and turn an image-load result
 * into a photo-upload model for an Rx emitter.
 */
package app.facebook.login

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.rallemex.rallemex.network.usecases.customize.CustomizePhotoUploadUseCase
import com.rallemex.rallemex.torvitra.TorviTraViewModel
import com.rallemex.rallemex.ui.auth.BaseAuth
import com.facebook.CallbackManager
import com.facebook.FacebookActivity
import com.facebook.FacebookException
import com.facebook.login.LoginManager

import launchers.LauncherRef

import app.callback2.ActivityResultHandler
import loginflow.LoginResultContract

import order.update.ActionDispatcher

import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult

import io.reactivex.Emitter
import io.reactivex.ObservableEmitter

import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayDeque
import java.util.PriorityQueue
import java.util.UUID

import media.ClockSource
import media.LoopedHandler
import media.ParsableBytes

import photo.PhotoFile

import player.IntValueEvent
import player.PlayerHandle

import results.LoginResultListener

import safety.CrashShield

import sdk.SdkContext

import sei.SeiConsumer
import sei.SeiSample

import upload.ProgressRequestBody
import upload.UploadProgressListener

// Timestamp value that marks an unset presentation time.
private const val TIME_UNSET = -9223372036854775807L

// Holds its state in generic slots; each constructor sets up the slots for one use.
@Suppress("UNCHECKED_CAST")
class LoginSessionHelper : ImageRequest.Listener {

    /**
     * Depending on the constructor this is the auth fragment, the session start time, the SEI
     * consumer, the handler for the first looper, or the emitter completed on cancel.
     */
    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    @JvmField
    var quaternary: Any? = null

    @JvmField
    var extra: Any? = null

    /**
     * Depending on the constructor this is the SEI queue limit (-1 means no limit), the
     * interruption count (left at 0 here), or the upload index.
     */
    @JvmField
    var number: Int = 0

    constructor(
      handler: BaseAuth?,
      sessionLoggerCallBack: ActionDispatcher?
    ) {
        primary = handler
        secondary = sessionLoggerCallBack
        // Both managers are lazy, so neither is created until startFacebookLogin first runs.
        tertiary = lazy { LoginManager.getInstance() }
        quaternary = lazy { CallbackManager.Factory.create() }
        extra = LoginResultListener(29, this)
    }

    /**
     * Only the session ID is generated here; the interruption count stays 0 and there is no launch
     * source, so writeSessionInfo stores only the session keys.
     */
    constructor(sessionStartTime: Long?, sessionEndTime: Long?) {
        val uuid = UUID.randomUUID()
        primary = sessionStartTime
        secondary = sessionEndTime
        quaternary = uuid
    }

    constructor(seiConsumer: SeiConsumer) {
        primary = seiConsumer
        secondary = ArrayDeque<ParsableBytes>()
        tertiary = ArrayDeque<SeiSample>()
        quaternary = PriorityQueue<SeiSample>()
        // With -1, queueSeiMessage never trims the queue until setMaxSize sets a limit.
        number = -1
    }

    constructor(
      initialValue: Any?,
      looper: Looper,
      secondLooper: Looper,
      clock: ClockSource,
      playerHandle: PlayerHandle?
    ) {
        // Only the first looper's handler is used by post.
        primary = clock.createHandler(looper, null)
        secondary = clock.createHandler(secondLooper, null)
        // updateValue compares each new value against quaternary, so the first change is measured
        // from initialValue.
        quaternary = initialValue
        extra = initialValue
        tertiary = playerHandle
    }

    constructor(
      cancelEmitter: ObservableEmitter<*>?,
      errorEmitter: ObservableEmitter<*>?,
      viewModel: TorviTraViewModel?,
      index: Int,
      resultEmitter: ObservableEmitter<*>?,
      photoFile: PhotoFile?
    ) {
        primary = cancelEmitter
        secondary = errorEmitter
        tertiary = viewModel
        number = index
        quaternary = resultEmitter
        extra = photoFile
    }

    /**
     * A cancelled load completes the cancel emitter without emitting anything.
     */
    override fun onCancel(request: ImageRequest) {
        (primary as ObservableEmitter<*>).onComplete()
    }

    /**
     * A message with an unset time, or any message while the limit is 0, goes straight to the
     * consumer. For example, with limit 2, a full queue whose head is at 100 and a new message at
     * 50, the new message is consumed at once instead of being queued.
     */
    fun queueSeiMessage(timeUs: Long, seiBuffer: ParsableBytes) {
        val unusedSamples = tertiary as ArrayDeque<SeiSample>
        val pending = quaternary as PriorityQueue<SeiSample>
        if (timeUs != TIME_UNSET) {
            val maxSize = number
            if (maxSize != 0) {
                if (maxSize != -1 && pending.size >= number) {
                    val earliest = pending.peek()
                    if (timeUs < earliest.timeUs) {
                        (primary as SeiConsumer).consume(timeUs, seiBuffer)
                        return
                    }
                }
                val unusedBuffers = secondary as ArrayDeque<ParsableBytes>
                // Buffers handed back by flush are reused before new ones are allocated.
                val copy: ParsableBytes = if (unusedBuffers.isEmpty()) {
                    ParsableBytes()
                } else {
                    unusedBuffers.pop()
                }
                copy.reset(seiBuffer.bytesLeft())
                // Only the bytes from seiBuffer's position onward are copied, so the queued data
                // no longer shares the caller's array.
                System.arraycopy(seiBuffer.data, seiBuffer.position, copy.data, 0, copy.bytesLeft())
                // extra is the sample added last; a message with the same time joins that sample
                // instead of starting a new one.
                val last = extra as SeiSample?
                if (last != null && timeUs == last.timeUs) {
                    last.buffers.add(copy)
                    return
                }
                val sample: SeiSample = if (unusedSamples.isEmpty()) {
                    SeiSample()
                } else {
                    unusedSamples.pop()
                }
                val buffers = sample.buffers
                Conditions.checkArgument(timeUs != TIME_UNSET)
                // Recycled samples must come back empty, which flush ensures by clearing them
                // before pooling.
                Conditions.checkState(buffers.isEmpty())
                sample.timeUs = timeUs
                buffers.add(copy)
                pending.add(sample)
                extra = sample
                val currentMaxSize = number
                if (currentMaxSize != -1) {
                    // Trimming happens after the add, so the queue can briefly hold one sample
                    // over the limit.
                    flush(currentMaxSize)
                }
                return
            }
        }
        (primary as SeiConsumer).consume(timeUs, seiBuffer)
    }

    /**
     * Polls samples until at most maxSize remain, passing each buffer to the consumer in list
     * order and returning buffers and samples to their pools; flush(0) drains everything.
     */
    fun flush(maxSize: Int) {
        val pending = quaternary as PriorityQueue<SeiSample>
        while (pending.size > maxSize) {
            val sample = pending.poll()
            var i = 0
            while (i < sample.buffers.size) {
                (primary as SeiConsumer).consume(sample.timeUs, sample.buffers[i])
                (secondary as ArrayDeque<ParsableBytes>).push(sample.buffers[i])
                i++
            }
            sample.buffers.clear()
            val last = extra as SeiSample?
            if (last != null && last.timeUs == sample.timeUs) {
                // Clearing extra stops a later message with the same time from being added to a
                // sample that is now back in the pool.
                extra = null
            }
            (tertiary as ArrayDeque<SeiSample>).push(sample)
        }
    }

    /**
     * Valid only on an instance built with the session-time constructor.
     */
    fun sessionId(): UUID {
        return quaternary as UUID
    }

    fun onLoadingChanged(loading: Boolean) {
        val fragment = primary as BaseAuth
        if (loading) {
            fragment.showLoading()
            return
        }
        fragment.hideLoading()
    }

    fun startFacebookLogin() {
        // Log out first: the current tokens and profile are cleared.
        val loginManager = (tertiary as Lazy<*>).value as LoginManager
        val callbackManager = (quaternary as Lazy<*>).value as CallbackManager
        loginManager.logOut()
        // The login result reaches the listener made with this helper.
        loginManager.registerCallback(callbackManager, extra as LoginResultListener)

        // Log in with read permissions: the login activity's result goes back to the callback
        // manager through ActivityResultHandler, which then lets its launcher go.
        val fragment: Fragment = primary as BaseAuth
        // A fragment that is not attached to an activity cannot start the login.
        val activity = fragment.activity
            ?: throw FacebookException("Cannot obtain activity context on the fragment $fragment")
        val intent = Intent()
        intent.setClass(activity, FacebookActivity::class.java)
        val launcherRef = LauncherRef()
        val launcher = activity.activityResultRegistry
            .register("facebook-login", LoginResultContract(), ActivityResultHandler(kotlin.Pair(activity, callbackManager), launcherRef))
        // The handler is created before the launcher exists, so it reaches the launcher through
        // launcherRef, which is filled only after register returns.
        launcherRef.launcher = launcher
        launcher.launch(intent)
    }

    /**
     * A runnable posted after the looper's thread has died is silently dropped.
     */
    fun post(runnable: Runnable) {
        val handlerHolder = primary as LoopedHandler
        if (!handlerHolder.handler.looper.thread.isAlive) {
            return
        }
        handlerHolder.post(runnable)
    }

    /**
     * Negative limits are rejected, so -1 can only come from the constructor; lowering the limit
     * flushes the excess immediately.
     */
    fun setMaxSize(maxSize: Int) {
        Conditions.checkState(maxSize >= 0)
        number = maxSize
        flush(maxSize)
    }

    /**
     * Both the old and the new value must be non-null Ints once they differ; a null initial value
     * throws at the first call. Equal values change nothing and send nothing.
     */
    fun updateValue(value: Any?) {
        val previous = quaternary
        quaternary = value
        if (previous!! != value) {
            val player = (tertiary as PlayerHandle).player
            previous as Int
            val sessionId = value as Int
            player.verifyApplicationThread()
            player.sendRendererMessage(1, 10, sessionId)
            player.sendRendererMessage(2, 10, sessionId)
            player.listeners.sendEvent(21, IntValueEvent(sessionId, 1))
        }
    }

    /**
     * The error is reported first, and onComplete is then called on the same emitter.
     */
    override fun onError(request: ImageRequest, result: ErrorResult) {
        val emitter: Emitter<*> = secondary as ObservableEmitter<*>
        emitter.onError(result.throwable)
        emitter.onComplete()
    }

    /**
     * The drawable must be a BitmapDrawable. For a 200000-byte JPEG at index 3, progress[3]
     * becomes (200000, 0) before one upload model is emitted and the emitter completes.
     */
    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
        val bitmap = (result.drawable as BitmapDrawable).bitmap
        val stream = ByteArrayOutputStream()
        // Quality 100 keeps the JPEG as close to the bitmap as the format allows. The bitmap stays
        // the image loader's, which may show it again from its memory cache.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
        val bytes = stream.toByteArray()
        val viewModel = tertiary as TorviTraViewModel
        // The map is changed in place, so the view model's LiveData value is updated without a new
        // value being set.
        val progress = viewModel.uploadProgress.value as HashMap<Int, Pair<Long, Long>>
        val index = number
        progress[index] = Pair(bytes.size.toLong(), 0L)
        val emitter = quaternary as ObservableEmitter<Any>
        // The PhotoFile must have a path; a null path throws here before anything is emitted.
        val path = (extra as PhotoFile).path!!
        val file = File(path)
        val body = ProgressRequestBody(bytes, UploadProgressListener(viewModel, index))
        emitter.onNext(CustomizePhotoUploadUseCase.UploadImageModel(index, file, body))
        emitter.onComplete()
    }

    /**
     * Null start or end times are stored as 0, and the session ID must be a UUID.
     */
    fun writeSessionInfo() {
        val editor = PreferenceManager.getDefaultSharedPreferences(SdkContext.getApplicationContext()).edit()
        val start = primary as Long?
        editor.putLong("com.facebook.appevents.SessionInfo.sessionStartTime", start ?: 0L)
        val end = secondary as Long?
        editor.putLong("com.facebook.appevents.SessionInfo.sessionEndTime", end ?: 0L)
        editor.putInt("com.facebook.appevents.SessionInfo.interruptionCount", number)
        editor.putString("com.facebook.appevents.SessionInfo.sessionId", (quaternary as UUID).toString())
        // apply writes asynchronously. The launch-source keys go through a second editor and are
        // written only when extra holds a LaunchSourceInfo.
        editor.apply()
        val source = extra as LaunchSourceInfo?
        if (source != null) {
            val sourceEditor = PreferenceManager.getDefaultSharedPreferences(SdkContext.getApplicationContext()).edit()
            sourceEditor.putString(
                "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                source.callingPackage
            )
            sourceEditor.putBoolean("com.facebook.appevents.SourceApplicationInfo.openedByApplink", source.openedByAppLink)
            sourceEditor.apply()
        }
    }
}
