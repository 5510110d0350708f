/*
 * Runs a portrait AR camera screen that plays a video on a tracked target and walks the user
 * through verification dialogs. onCreate binds the views, loads the textures, creates the
 * VideoPlayer and subscribes to the view model's live data. A null init result builds the GL view
 * and renderer, which receive the textures and player made earlier, so those must exist first; it
 * then starts AR. Incoming AR messages are routed by their authenticate type either to a dialog or
 * to playVideo. The scanLocked flag, guarded by lock, is shared by the dialogs, the tap handler
 * and the view model, and playbackPosition carries the video position across pause and resume.
 */
package com.rallemex.rallemex.ar2.videoplayback

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.viewmodel.CreationExtras
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ar2.ApplicationException
import com.rallemex.rallemex.ar2.utils.ApplicationGLView
import com.rallemex.library.camera.component.CameraXFlashToggleView
import com.seltavel.codex.models.ReceiverArMessageModel
import com.seltavel.network.BaseMessage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vuforia.CameraDevice
import com.vuforia.Vuforia
import java.lang.ref.WeakReference
import java.util.Vector
import unnamed.AppLogger
import activity.BaseActivity
import unnamed.ComUtils
import unnamed.CreationExtrasHelper
import unnamed.KeyboardUtils
import unnamed.TextureLoader
import unnamed.VideoPlaybackViewModel
import unnamed.dialog

class VideoPlaybackActivity : BaseActivity() {

    private val viewModel: VideoPlaybackViewModel by viewModels()

    /**
     * Monitor for scanLocked and for the tap listener's pending-refocus flag, which are read and
     * written from both the dialogs and the gesture listener.
     */
    private val lock = Object()
    private var loadingIndicator: ProgressBar? = null
    private var flashToggle: CameraXFlashToggleView? = null
    private var closeButton: AppCompatImageView? = null
    private var borderImage: View? = null
    private var infoText: View? = null
    private var rescanView: View? = null
    private var receiverMessage: ReceiverArMessageModel? = null
    private lateinit var gestureDetector: GestureDetector
    /**
     * Position handed to VideoPlayer.play and setVideoUrl. It is set to -1 after each tap-started
     * play, and onPause overwrites it with the player's current position when the player is
     * prepared.
     */
    private var playbackPosition = 0

    /**
     * Set in onPause from the player status at the moment of pausing.
     */
    private var wasPlaying = false
    /**
     * URL of the last video passed to playVideo. When it is non-null, showProgressIndicator
     * toggles the rescan button and onResume reloads the video; the rescan click clears it.
     */
    private var pendingUrl: String? = null
    private var glView: ApplicationGLView? = null
    private var renderer: VideoPlaybackRenderer? = null
    private var player: VideoPlayer? = null

    /**
     * Holds four textures in a fixed index order: transparent, play, busy, error. They are shared
     * with the renderer, and onDestroy sets the reference to null.
     */
    private var textures: Vector<Any>? = Vector()

    private var messageDialog: AlertDialog? = null
    private var phoneDialog: AlertDialog? = null
    private var warningDialog: AlertDialog? = null
    private var smsPinDialog: AlertDialog? = null

    /**
     * True while a warning or verification dialog is open. While it is set, tapping outside the
     * target does not schedule the return to continuous autofocus.
     */
    private var scanLocked = false

    /**
     * Forces day mode and the fallback locale onto any non-null override, so the screen ignores
     * the system theme and language.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        overrideConfiguration?.apply {
            uiMode = Configuration.UI_MODE_NIGHT_NO
            setLocale(ComUtils.fallbackLanguage)
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override val defaultViewModelCreationExtras: CreationExtras
        get() = CreationExtrasHelper.withOwner(super.defaultViewModelCreationExtras, this)

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Passes a fresh Configuration so the light-mode and locale override above is always
        // applied, even when no override was supplied.
        val configuration = Configuration()
        applyOverrideConfiguration(configuration)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        AppLogger.debug("VideoPlaybackActivity", "onConfigurationChanged")
        // The activity handles configuration changes itself, so only the view model is told about
        // them.
        viewModel.updateConfiguration()
    }

    @SuppressLint("ClickableViewAccessibility", "SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        AppLogger.debug("VideoPlaybackActivity", "onCreate")
        super.onCreate(savedInstanceState)

        setContentView(R.layout.camera_overlay)

        // Keeps the screen awake while the camera is scanning.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Message handling is wired up before the views are bound, which works because LiveData
        // only delivers once the activity is started. The !! throws if a null message is posted.
        viewModel.getArMessage()
            .observe(this) { message ->
                handleArMessage(message!!)
            }

        viewModel.getInitResult()
            .observe(this) { exception ->
                handleInitResult(exception)
            }

        viewModel.getVuforiaStarted()
            .observe(this) {
                onVuforiaStarted()
            }

        viewModel.getVuforiaResumed()
            .observe(this) {
                onVuforiaResumed()
            }

        viewModel.getErrorMessage()
            .observe(this) { errorMessage ->
                showErrorMessage(errorMessage)
            }

        // Views must be bound before the observers first deliver, because the handlers touch
        // loadingIndicator and the buttons.
        bindViews()

        viewModel.attachActivity(WeakReference(this))
        // The textures are loaded now because initApplicationAR later hands this same vector to
        // the renderer.
        loadTextures()

        // The constructor gets a no-op listener; the taps are actually handled by the double-tap
        // listener set below.
        gestureDetector = GestureDetector(applicationContext, GestureDetector.SimpleOnGestureListener())

        playbackPosition = 0
        wasPlaying = false
        // The player is created and bound to this activity before AR init, since initApplicationAR
        // passes it to the renderer.
        VideoPlayer().also {
            it.init()
            it.setActivity(this)
            player = it
        }

        gestureDetector.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {

            private var tapPending = false

            // A tap inside the video target toggles playback. A tap anywhere else triggers a
            // one-shot autofocus and schedules a return to continuous focus.
            override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                var tapOnScreenResulted = false
                val videoPlaybackRenderer = renderer

                if (videoPlaybackRenderer != null) {
                    tapOnScreenResulted = videoPlaybackRenderer.isTapInsideTarget(e.x, e.y)
                }

                if (tapOnScreenResulted) {
                    player?.let {
                        if (it.isPrepared()) {
                            // Example: at REACHED_END the position is reset to 0 so the video
                            // restarts, while from PAUSED it resumes at playbackPosition. Only
                            // PLAYING leads to a pause, and other states are ignored.
                            if (it.getStatus() == VideoPlayer.State.PAUSED
                                || it.getStatus() == VideoPlayer.State.READY
                                || it.getStatus() == VideoPlayer.State.STOPPED
                                || it.getStatus() == VideoPlayer.State.REACHED_END
                            ) {
                                if (it.getStatus() == VideoPlayer.State.REACHED_END) {
                                    playbackPosition = 0
                                }

                                it.play(playbackPosition)
                                // Marks the stored position as consumed after play is called.
                                playbackPosition = -1
                            } else if (it.getStatus() == VideoPlayer.State.PLAYING) {
                                it.pause()
                            }
                        }
                    }
                } else {
                    if (!CameraDevice.getInstance().setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_TRIGGERAUTO)) {
                        Log.e("SingleTapConfirmed", "Unable to trigger focus")
                    }

                    // tapPending stops repeated taps from stacking several delayed restores within
                    // the one-second window. The triggered focus above still runs even when
                    // scanning is locked.
                    synchronized(lock) {
                        if (!scanLocked && !tapPending) {
                            tapPending = true

                            // Return to continuous autofocus a second after the triggered focus
                            Handler(Looper.getMainLooper()).postDelayed({
                                if (!CameraDevice.getInstance().setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_CONTINUOUSAUTO)) {
                                    Log.e("SingleTapConfirmed", "Unable to re-enable continuous auto-focus")
                                }

                                tapPending = false
                            }, 1000)
                        }
                    }
                }

                // The tap is always reported as consumed, whether it landed inside or outside the
                // target.
                return true
            }

            // Double taps are left unhandled so they do not swallow events.
            override fun onDoubleTap(e: MotionEvent): Boolean {
                return false
            }

            override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                return false
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        val now = System.currentTimeMillis()

        AppLogger.debug("VideoPlaybackActivity", "onDestroy")

        // The dialogs are dismissed first so that no dialog windows outlive the destroyed
        // activity.
        messageDialog?.dismiss()
        phoneDialog?.dismiss()
        warningDialog?.dismiss()
        smsPinDialog?.dismiss()

        player?.deinit()
        player = null

        // A failure in stopAR is only printed, so the listener and texture cleanup below still
        // run.
        try {
            viewModel.stopAR()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        gestureDetector.setOnDoubleTapListener(null)
        // Clearing the vector and then nulling the field also empties the list the renderer was
        // given, and it makes later loadTextures calls no-ops.
        textures?.let {
            it.clear()
            textures = null
        }

        System.gc()

        val current = System.currentTimeMillis()
        AppLogger.debug("VideoPlaybackActivity", "onDestroy Time --> " + (current - now))
    }

    /**
     * The GL surface is hidden and paused, the player state is saved before the player unloads,
     * and only then is AR paused.
     */
    override fun onPause() {
        super.onPause()

        val now = System.currentTimeMillis()

        AppLogger.debug("VideoPlaybackActivity", "onPause")

        glView?.let {
            it.visibility = View.INVISIBLE
            it.onPause()
        }

        val current = System.currentTimeMillis()
        AppLogger.debug("VideoPlaybackActivity", "onPause Time 1 --> " + (current - now))

        // Store the playback state, then unload the video player
        player?.let {
            // If the player is not prepared, the previous playbackPosition and wasPlaying are kept
            // unchanged.
            if (it.isPrepared()) {
                playbackPosition = it.getCurrentPosition()
                wasPlaying = (it.getStatus() == VideoPlayer.State.PLAYING)
            }

            it.unload()
        }

        val two = System.currentTimeMillis()
        AppLogger.debug("VideoPlaybackActivity", "onPause Time 2 --> " + (two - now))

        viewModel.pauseAR()

        val three = System.currentTimeMillis()
        AppLogger.debug("VideoPlaybackActivity", "onPause Time 3 --> " + (three - now))
    }

    /**
     * The progress indicator hides the controls until onVuforiaStarted turns it off again. If a
     * video was pending, it is set up again at the saved position.
     */
    override fun onResume() {
        super.onResume()

        AppLogger.debug("VideoPlaybackActivity", "onResume")

        showProgressIndicator(true)

        viewModel.resumeAR()

        pendingUrl?.let {
            renderer?.setVideoUrl(it, playbackPosition, false)
        }
    }

    /**
     * A null exception means AR init succeeded. This builds the GL view and renderer, attaches the
     * view full-size to the camera container and starts AR.
     */
    fun handleInitResult(exception: ApplicationException?) {
        if (exception == null) {
            AppLogger.debug("VideoPlaybackActivity", "onInitARDone exception != null")

            initApplicationAR()

            renderer?.setActive(true)

            // The cast throws if vcCameraContainer is not a FrameLayout.
            val view = findViewById(R.id.vcCameraContainer) as FrameLayout
            view.addView(
                glView,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )

            loadingIndicator?.visibility = View.GONE

            viewModel.startAR()
        } else {
            // On failure the error is only logged and reported to Crashlytics, and the loading
            // indicator stays visible.
            AppLogger.error(
                "VideoPlaybackActivity",
                "onInitARDone exception == null",
                exception
            )

            FirebaseCrashlytics.getInstance().recordException(exception)
        }
    }

    /**
     * Tries continuous autofocus, then triggered autofocus, then normal focus, stopping at the
     * first mode the camera accepts. It then restores the controls.
     */
    fun onVuforiaStarted() {
        AppLogger.debug("VideoPlaybackActivity", "onVuforiaStarted")

        renderer?.onCameraStarted()

        // Set camera focus mode
        if (!CameraDevice.getInstance().setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_CONTINUOUSAUTO)) {

            // If continuous autofocus mode fails, attempt to set to a different mode
            if (!CameraDevice.getInstance().setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_TRIGGERAUTO)) {
                CameraDevice.getInstance().setFocusMode(CameraDevice.FOCUS_MODE.FOCUS_MODE_NORMAL)
            }
        }

        showProgressIndicator(false)
    }

    fun onVuforiaResumed() {
        AppLogger.debug("VideoPlaybackActivity", "onVuforiaResumed")

        // The GL view hidden in onPause is shown again and its rendering resumes.
        glView?.let {
            it.visibility = View.VISIBLE
            it.onResume()
        }
    }

    fun playVideo(url: String) {
        // Passes false, so if a dialog had locked scanning the view model is told the QR code is
        // not readable while the video plays. If scanning was not locked, nothing is reported.
        unlockScanning(false)

        pendingUrl = url
        renderer?.setVideoUrl(url, 0, false)
        renderer?.loadVideo()
        rescanView?.visibility = View.VISIBLE
    }

    /**
     * A non-empty error message takes priority over the flow type. Example: type 2 with an empty
     * error opens the SMS PIN dialog, while type 0 with an empty URL does nothing.
     */
    fun handleArMessage(message: ReceiverArMessageModel) {
        receiverMessage = message

        if (!TextUtils.isEmpty(message.getErrorMessage())) {
            showWarning(message.getErrorMessage(), message.getAuthanticateType())
        } else {
            if (message.getAuthanticateType() == FLOW_TYPE_URL_PIN) {
                showPhoneDialog(message.getMessage())
            } else if (message.getAuthanticateType() == FLOW_TYPE_SMS_PIN) {
                showSmsPinDialog(message.getMessage())
            } else if (message.getAuthanticateType() == FLOW_TYPE_NAME_SURNAME) {
                showWarning(message.getMessage(), message.getAuthanticateType())
            } else if (message.getAuthanticateType() == FLOW_TYPE_SUCCESS && !TextUtils.isEmpty(message.getUrl())) {
                playVideo(message.getUrl())
            }
        }
    }

    fun initApplicationAR() {
        AppLogger.debug("VideoPlaybackActivity", "initApplicationAR")

        // Requests a 16-bit depth buffer with no stencil, and asks Vuforia whether the surface
        // needs an alpha channel.
        val depthSize = 16
        val stencilSize = 0

        val requiresAlpha = Vuforia.requiresAlpha()

        val appGLView = ApplicationGLView(applicationContext)
        appGLView.init(requiresAlpha, depthSize, stencilSize)
        glView = appGLView

        val renderer = VideoPlaybackRenderer(this)
        renderer.setTextures(textures)
        renderer.setVideoPlayer(player)
        this.renderer = renderer

        glView?.setRenderer(renderer)

        // Starts the tracked position at the origin and seeds the first seek position with -1.
        val toTrack = floatArrayOf(0F, 0F, 0F)

        this.renderer?.let {
            it.trackedPosition.setData(toTrack)
            it.seekPositions[0] = -1
        }
    }

    fun loadTextures() {
        AppLogger.debug("VideoPlaybackActivity", "loadTextures")
        // The order of these calls sets each texture's index in the vector. The call does nothing
        // once onDestroy has nulled the field.
        textures?.let {
            it.clear()
            it.add(TextureLoader.loadTexture("VideoPlayback/Transparent.png", assets))
            it.add(TextureLoader.loadTexture("VideoPlayback/play.png", assets))
            it.add(TextureLoader.loadTexture("VideoPlayback/busy.png", assets))
            it.add(TextureLoader.loadTexture("VideoPlayback/error.png", assets))
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(event)
        // Events are fed to the detector but always reported as unhandled, so normal dispatch goes
        // on.
        return false
    }

    fun enableFlashTorch() {
        // Returns early if Vuforia is not initialized, so the flash toggle does nothing before AR
        // is up.
        if (!Vuforia.isInitialized()) {
            return
        }

        CameraDevice.getInstance().setFlashTorchMode(true)
    }

    fun disableFlashTorch() {
        if (!Vuforia.isInitialized()) {
            return
        }

        CameraDevice.getInstance().setFlashTorchMode(false)
    }

    /**
     * Calling this more than once leaves the flag set, with no side effects.
     */
    fun lockScanning() {
        synchronized(lock) {
            if (!scanLocked) {
                scanLocked = true
            }
        }
    }

    /**
     * The view model is notified only on an actual locked-to-unlocked change, so repeated unlocks
     * report nothing. The default is to mark the QR code readable again.
     */
    fun unlockScanning(qrCodeReadable: Boolean = true) {
        synchronized(lock) {
            if (scanLocked) {
                scanLocked = false
                viewModel.setQrCodeReadable(qrCodeReadable)
            }
        }
    }

    /**
     * Changes are posted to each view's queue, so this can be called from a thread other than the
     * UI thread.
     */
    fun setOverlayVisibility(show: Boolean) {
        borderImage?.let {
            it.post {
                it.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

        infoText?.let {
            it.post {
                it.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Showing the indicator hides the flash toggle, close button and overlay. Hiding it restores
     * them. The rescan button is toggled only while a pendingUrl exists.
     */
    fun showProgressIndicator(show: Boolean) {
        AppLogger.debug("VideoPlaybackActivity", "showProgressIndicator")

        if (show) {
            flashToggle?.visibility = View.GONE
            closeButton?.visibility = View.GONE
            setOverlayVisibility(false)
            pendingUrl?.run {
                rescanView?.visibility = View.GONE
            }

            loadingIndicator?.visibility = View.VISIBLE
        } else {
            loadingIndicator?.visibility = View.GONE
            flashToggle?.visibility = View.VISIBLE
            closeButton?.visibility = View.VISIBLE
            pendingUrl?.run {
                rescanView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * OK reopens the phone dialog with the keyboard when a message exists and the type is neither
     * 3 nor 0, which keeps scanning locked. Otherwise it closes the dialog, hides the keyboard and
     * unlocks scanning.
     */
    fun showWarning(msg: String, authType: Int) {
        AppLogger.debug("VideoPlaybackActivity", "showWarning")

        warningDialog = dialog(true) {
            setTitle(R.string.warning_info)
            setMessage(msg)
            setCancelable(false)
            setPositiveButton(R.string.warning_okay) { _: DialogInterface, _: Int ->
                if (receiverMessage != null && (authType != FLOW_TYPE_NAME_SURNAME && authType != FLOW_TYPE_SUCCESS)) {
                    phoneDialog?.show()
                    KeyboardUtils.showKeyboard(this@VideoPlaybackActivity)
                } else {
                    warningDialog?.dismiss()
                    KeyboardUtils.hideKeyboard(this@VideoPlaybackActivity)
                    unlockScanning()
                }
            }
        }
        // Scanning is locked as soon as the dialog is built.
        lockScanning()
    }

    fun showPhoneDialog(msg: String) {
        AppLogger.debug("VideoPlaybackActivity", "createPhoneDialog")

        // Returns early if the phone dialog is already showing, so a repeated message does not
        // stack another one. Otherwise the field is replaced with a new dialog.
        if (phoneDialog?.isShowing == true) {
            return
        }

        phoneDialog = dialog {
            val v = createVerificationView()
            val input = v.findViewById<EditText>(R.id.title_vc_et)
            input.requestFocus()
            setView(v)
            setMessage(msg)
            setCancelable(false)
            setPositiveButton(R.string.warning_okay) { _: DialogInterface, _: Int ->
                KeyboardUtils.hideKeyboard(this@VideoPlaybackActivity)
                // Sends the raw typed text to the view model and leaves scanning locked. Only the
                // cancel button unlocks it.
                viewModel.verifyPhone(input.text.toString())
                AppLogger.debug("VideoPlaybackActivity", "input")
            }
            setNegativeButton(R.string.warning_cancel) { dialog: DialogInterface, _: Int ->
                KeyboardUtils.hideKeyboard(this@VideoPlaybackActivity)
                unlockScanning()
            }
        }
        lockScanning()
        KeyboardUtils.showKeyboard(this)
    }

    fun showSmsPinDialog(msg: String) {
        AppLogger.debug("VideoPlaybackActivity", "createSmsPinDialog")

        // Returns early while the phone dialog is showing.
        if (phoneDialog?.isShowing == true) {
            return
        }

        smsPinDialog = dialog {
            val v = createVerificationView()
            val input = v.findViewById<EditText>(R.id.title_vc_et)
            input.requestFocus()
            setView(v)
            setMessage(msg)
            setCancelable(false)
            setPositiveButton(R.string.warning_okay) { _: DialogInterface, _: Int ->
                KeyboardUtils.hideKeyboard(this@VideoPlaybackActivity)
                // Sends the raw typed PIN to the view model. As with the phone dialog, scanning
                // stays locked until cancel is pressed.
                viewModel.verifySmsPin(input.text.toString())
                AppLogger.debug("VideoPlaybackActivity", "input")
            }
            setNegativeButton(R.string.warning_cancel) { dialog: DialogInterface, _: Int ->
                KeyboardUtils.hideKeyboard(this@VideoPlaybackActivity)
                unlockScanning()
            }
        }
        lockScanning()
        KeyboardUtils.showKeyboard(this)
    }

    /**
     * A null message is ignored. An empty text is replaced in the passed object itself with the
     * generic internal-error string before the dialog is built.
     */
    fun showErrorMessage(message: BaseMessage?) {
        message?.let {

            if (message.message.isNullOrEmpty()) {
                message.message = getString(R.string.error_internal)
            }

            messageDialog = dialog(true) {
                setMessage(message.message ?: "")
                setTitle(message.title ?: "")
                setCancelable(false)
                setPositiveButton(R.string.warning_okay, null)
            }
        }
    }

    fun createVerificationView(): View {
        // Inflated with no parent, so the layout's root parameters are not applied until the
        // dialog adopts the view.
        return LayoutInflater.from(this).inflate(R.layout.videocard_verification_dialog, null, false)
    }

    /**
     * The !! and the casts throw if camera_overlay lacks any of these views or they have other
     * types.
     */
    fun bindViews() {
        AppLogger.debug("VideoPlaybackActivity", "startLoadingAnimation")

        loadingIndicator = findViewById<View>(R.id.loading_indicator) as ProgressBar
        flashToggle = findViewById<View>(R.id.vcFlashBtn) as CameraXFlashToggleView
        closeButton = findViewById<View>(R.id.vcCloseBtn) as AppCompatImageView
        borderImage = findViewById(R.id.vcBorderImg)
        infoText = findViewById(R.id.vcInfoText)
        rescanView = findViewById(R.id.vcRescan)

        // Rescan resets the renderer's video, hides the button, marks QR codes readable, and
        // clears pendingUrl so later progress toggles keep the button hidden.
        rescanView!!.setOnClickListener {
            renderer?.resetVideo()
            it.visibility = View.GONE
            viewModel.setQrCodeReadable(true)
            pendingUrl = null
        }

        closeButton!!.setOnClickListener {
            finish()
        }

        flashToggle?.apply {
            setAutoFlashEnabled(false)
            setOnFlashModeChangedListener {
                // Mode 1 turns the torch on, every other mode turns it off
                if (it == 1) {
                    enableFlashTorch()
                } else {
                    disableFlashTorch()
                }
            }
        }

        // set the loading indicator view to visible
        loadingIndicator!!.visibility = View.VISIBLE
    }

    /**
     * Codes compared with the message's authenticate type: 0 plays the video URL, 1 asks for a
     * phone number, 2 asks for an SMS PIN, and 3 shows the message as a warning.
     */
    companion object {
        private const val FLOW_TYPE_URL_PIN = 1
        private const val FLOW_TYPE_SMS_PIN = 2
        private const val FLOW_TYPE_NAME_SURNAME = 3
        private const val FLOW_TYPE_SUCCESS = 0
    }
}
