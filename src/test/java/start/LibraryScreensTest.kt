/*
 * Checks the camera screens of the main navigation graph under Robolectric: the camera with its
 * photo preview, and the video preview. Each test gives the shadow CameraManager a back camera
 * with flash before the app starts, launches it, and registers a listener on the home fragment. It
 * then navigates straight to cameraxFragment and to a preview destination with hand-built
 * arguments, because no frames or recordings are produced. The use buttons must pop back to the
 * home destination and pass the path to the listener, and shot saves screenshots under
 * target/start along the way.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ui.camerax.CameraXFragment
import com.rallemex.rallemex.ui.camerax.model.CameraPageType
import androidx.media3.ui.PlayerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.util.ReflectionHelpers
import unnamed.CameraVideoPreviewFragmentArgs
import unnamed.CameraPicturePreviewFragmentArgs
import unnamed.CameraXFragmentArgs
import java.io.File

/** Screens on libraries that no registry serves, reached through the main graph. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryScreensTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    /**
     * Bitmap.createBitmap throws when the width or height is zero, so the window must already be
     * laid out; a file that has the same name is overwritten.
     */
    private fun shot(activity: FragmentActivity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start").apply { mkdirs() }.resolve(name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The device has a back camera with a flash unit. */
    private fun addBackCamera() {
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        // Camera id "0" is the only camera added, so the screen has no second lens to switch to.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)).addCamera("0", characteristics)
    }

    @Test
    fun theAppsCameraShowsItsControlsAndItsPhotoPreviewHandsThePhotoBack() {
        // The camera is added before the launch, as in the video test.
        addBackCamera()
        val app = RuntimeEnvironment.getApplication()

        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as FragmentActivity
        idle()
        // A device's activity context has a display, which the camera reads its rotation from; the host's has none
        ReflectionHelpers.setField(activity.baseContext, "mContextType", 2)
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        // The home destination is recorded here, so the use buttons can later be checked for
        // returning to it.
        val home = nav.currentDestination?.id
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        var picked: String? = null
        // The listener goes on the fragment that is current before navigating away; picked stays
        // null until Use photo delivers a path.
        CameraXFragment.setPictureListener(host.childFragmentManager.primaryNavigationFragment!!) { picked = it }

        // the graph's cameraxFragment: the camera binds and shows its controls
        nav.navigate(R.id.cameraxFragment, CameraXFragmentArgs(CameraPageType.Picture).toBundle())
        idle()
        assertEquals(R.id.cameraxFragment, destination(activity))
        // Each of the four controls must be shown, not just present in the layout.
        for (id in listOf(R.id.viewFinder, R.id.actionBtn, R.id.close, R.id.flash)) {
            assertTrue(activity.findViewById<View>(id).isShown)
        }
        // one lens: nothing to switch to
        assertEquals(View.GONE, activity.findViewById<View>(R.id.face).visibility)
        shot(activity, "camerax.png")

        // a taken photo opens the preview (the stand-in camera delivers no frames, so the test hands one)
        val photo = File(app.cacheDir, "photo.jpg")
        // A small 90 x 160 blue JPEG is written so the preview has a real file and Uri to display.
        photo.outputStream().use { Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        nav.navigate(R.id.cameraPicturePreviewFragment, CameraPicturePreviewFragmentArgs(photo.path, Uri.fromFile(photo)).toBundle())
        idle()
        assertTrue(activity.findViewById<View>(R.id.reTake).isShown)
        assertNotNull(activity.findViewById<ImageView>(R.id.previewImage).drawable)
        assertTrue(texts(activity).containsAll(listOf("Retake", "Use photo")))
        shot(activity, "camerax-photo-preview.png")

        // Retake goes back to the camera; Use photo hands the photo back and leaves the camera
        activity.findViewById<View>(R.id.reTake).performClick()
        idle()
        assertEquals(R.id.cameraxFragment, destination(activity))
        // Retake deletes the photo file as well as returning to the camera.
        assertFalse(photo.exists())
        // The preview is opened again with the same path, even though that file no longer exists
        // after Retake.
        nav.navigate(R.id.cameraPicturePreviewFragment, CameraPicturePreviewFragmentArgs(photo.path, Uri.fromFile(photo)).toBundle())
        idle()
        activity.findViewById<View>(R.id.usePicture).performClick()
        idle()
        assertEquals(home, destination(activity))
        // The listener receives the same path the preview was given.
        assertEquals(photo.path, picked)
    }

    @Test
    fun theAppsCameraVideoPreviewPlaysAndHandsTheVideoBack() {
        addBackCamera()
        val activity = Launcher.launch(null, outDir = File("target/start-test")).last().activity as FragmentActivity
        idle()
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        val home = nav.currentDestination?.id
        val host = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        var video: String? = null
        CameraXFragment.setVideoListener(host.childFragmentManager.primaryNavigationFragment!!) { video = it }
        // As in the photo test, the context type is set before the camera screen opens.
        ReflectionHelpers.setField(activity.baseContext, "mContextType", 2)
        nav.navigate(R.id.cameraxFragment, CameraXFragmentArgs(CameraPageType.Video).toBundle())
        idle()
        // a recorded video of three seconds (the stand-in recorder records nothing, so the test names one)
        val args = CameraVideoPreviewFragmentArgs("/sdcard/video.mp4", Uri.parse("file:///sdcard/video.mp4"), 3_000_000, 3_000)
        nav.navigate(R.id.cameraVideoPreviewFragment, args.toBundle())
        idle()
        // All five controls must be shown on the video preview.
        for (id in listOf(R.id.playerView, R.id.timeLine, R.id.playPause, R.id.reTake, R.id.useVideo)) {
            assertTrue(activity.findViewById<View>(id).isShown)
        }
        assertTrue(texts(activity).containsAll(listOf("Retake", "Use video")))
        // The !! fails the test if no player is attached to the view.
        val player = activity.findViewById<PlayerView>(R.id.playerView).player!!
        activity.findViewById<View>(R.id.playPause).performClick()
        // isPlaying is read straight after the click, with no idle in between.
        assertTrue(player.isPlaying)
        shot(activity, "camerax-video-preview.png")
        activity.findViewById<View>(R.id.useVideo).performClick()
        idle()
        assertEquals(home, destination(activity))
        // The listener receives the path taken from the preview's arguments.
        assertEquals("/sdcard/video.mp4", video)
    }
}
