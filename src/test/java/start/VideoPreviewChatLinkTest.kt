/*
 * Covers the camera's video flow opened through CameraLauncher, and a virtual-chat deep link for
 * an ordered item. The camera test fakes a back camera and both permissions, records the Intent
 * CameraLauncher would start, and builds that activity itself. It then feeds CameraXFragment a
 * captured URI to reach the preview, checks its controls, Back, Retake and Use video, and ends
 * with the activity finished, RESULT_OK and a VideoResult carrying the URI. The main looper is
 * idled after each step so posted navigation completes before the next assertion.
 */
package start

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.camera.CameraLauncher
import app.camera.VideoResult
import com.rallemex.library.camera.CameraXFragment
import com.rallemex.library.camera.model.CameraType
import com.rallemex.library.camera.presenter.capture.Config
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import java.io.File

/** The camera's video preview and the virtual chat link. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoPreviewChatLinkTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    @Test
    fun aFinishedVideoOpensTheVideoPreviewWithItsButtonsAndBackReturnsToTheCamera() {
        // the device has a back camera, and the user allowed camera and microphone
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        // Robolectric's CameraManager shadow lists camera "0" as back-facing, and the app holds
        // camera and microphone grants, so the camera code finds both without a prompt.
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        // the app's camera launcher opens the camera for a video, as the order detail does
        var started: Intent? = null
        val cameraLauncher = CameraLauncher { }
        cameraLauncher.context = app
        // An anonymous launcher only stores the Intent; nothing is started, so the test builds the
        // activity from it below.
        cameraLauncher.launcher = object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) { started = input }
            override fun unregister() = Unit
            override fun getContract() = ActivityResultContracts.StartActivityForResult()
        }
        cameraLauncher.launch(Config(type = CameraType.Video))
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(started!!.component!!.className) as Class<out Activity>
        // Passing the recorded Intent keeps its extras; setup() takes the activity through create,
        // start, resume and visible.
        val activity = Robolectric.buildActivity(activityClass, started).setup().get() as FragmentActivity
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.cameraFragmentContainer) as NavHostFragment
        assertEquals(R.id.cameraXFragment, host.navController.currentDestination?.id)
        // the recorder (a stand-in that records nothing) reports the saved video
        (host.childFragmentManager.primaryNavigationFragment as CameraXFragment).onCapturedSuccess(Uri.parse("file:///video.mp4"))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.cameraXVideoPreviewFragment, host.navController.currentDestination?.id)
        // isShown is true only when the view and every ancestor are visible and attached.
        for (id in listOf(R.id.playerView, R.id.playPause, R.id.reTake, R.id.useVideo)) {
            assertTrue(activity.findViewById<View>(id).isShown)
        }
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        // Writes the whole window as a PNG under target/start, creating the folder first.
        File("target/start").apply { mkdirs() }.resolve("camera-video-preview.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.findViewById<View>(R.id.playPause).performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Play/pause is tapped before Back, so Back must still return to the camera after playback
        // state changes.
        assertEquals(R.id.cameraXFragment, host.navController.currentDestination?.id)
        // Retake returns to the camera; Use video hands the video back as the camera's result
        for (button in listOf(R.id.reTake, R.id.useVideo)) {
            (host.childFragmentManager.primaryNavigationFragment as CameraXFragment).onCapturedSuccess(Uri.parse("file:///video.mp4"))
            shadowOf(Looper.getMainLooper()).idle()
            // The first pass taps Retake, which must return to the camera, since the second pass
            // casts the current fragment to CameraXFragment again; the second pass taps Use video.
            activity.findViewById<View>(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result extra under this key must be a VideoResult whose uri equals the captured
        // URI's string.
        assertEquals("file:///video.mp4", (shadowOf(activity).resultIntent.extras!!.getParcelable<android.os.Parcelable>("CameraController_KEY_RESULT") as VideoResult).uri)
    }

    @Test
    fun aVirtualChatLinkOpensTheChatItNames() {
        val item = standIn.signInAndOrder().items.first()
        // The item's orderItemToken goes in the link's p2 query parameter, naming the chat to
        // open.
        val activity = open("virtual-chat-guid?p2=${item["orderItemToken"]}")
        assertEquals(R.id.dalveVoFragment, destination(activity))
        // The item's name, read from its map, must be among the screen's texts.
        assertTrue(texts(activity).toString(), item["name"].toString() in texts(activity))
    }
}
