/*
 * Drives the camera activity the way CameraLauncher opens it. The launch intent is captured
 * instead of started, the activity is built from that intent with Robolectric, and the nav host's
 * current destination shows whether the permission page or the camera page is on screen. Tests add
 * Robolectric cameras to CameraManager, grant or withhold permissions, feed permission results,
 * captures and taps, then check views, the bound lens, the flash index and the activity's result.
 */
package com.rallemex.library.camera

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.camera.CameraLauncher
import com.rallemex.library.camera.model.CameraType
import com.rallemex.library.camera.presenter.capture.Config
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCameraCharacteristics

/** The camera activity as the app's CameraLauncher opens it: the permission page, then the camera. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class CameraXActivityTest {

    /** The device gets one back camera with a flash unit (the camera service lists it). */
    private fun addBackCamera() {
        // A fresh characteristics object; only the two keys set below get values.
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(characteristics).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK)
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
        // Camera id "0"; the two-camera test adds its front camera as "1".
        shadowOf(manager).addCamera("0", characteristics)
    }

    private fun openCamera(config: Config): FragmentActivity {
        var started: Intent? = null
        // The empty callback drops whatever result CameraLauncher delivers; the tests read results
        // from the activity's shadow instead.
        val cameraLauncher = CameraLauncher { }
        cameraLauncher.context = RuntimeEnvironment.getApplication()
        // This launcher records the intent rather than starting anything, so launch only shows
        // which activity and extras CameraLauncher would open.
        cameraLauncher.launcher = object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) {
                started = input
            }
            override fun unregister() = Unit
            override fun getContract() = ActivityResultContracts.StartActivityForResult()
        }
        cameraLauncher.launch(config)
        // Fails the test at once if launch never reached the launcher.
        val intent = checkNotNull(started)
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get() as FragmentActivity
        // Lets navigation and other work posted during setup finish before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Null when the nav controller has no destination yet. The cast fails if the container holds
     * anything other than a NavHostFragment.
     */
    private fun currentDestination(activity: FragmentActivity): Int? =
        (activity.supportFragmentManager.findFragmentById(R.id.cameraFragmentContainer) as NavHostFragment)
            .navController.currentDestination?.id

    @Test
    fun withoutCameraPermissionThePermissionPageAsksAndAGrantOpensTheCamera() {
        addBackCamera()
        val activity = openCamera(Config(type = CameraType.Picture))
        // No permission is granted yet, so the first page is the permission page, and it has
        // already asked for the camera.
        assertEquals(R.id.cameraXPermissionFragment, currentDestination(activity))
        assertEquals("Please allow the app to use the camera.",
            activity.findViewById<TextView>(R.id.permissionDescription).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.settings).visibility)
        val request = shadowOf(activity).lastRequestedPermission
        // A picture needs only the camera permission.
        assertEquals(listOf(Manifest.permission.CAMERA), request.requestedPermissions.toList())

        // Granting on the application as well makes any later checkSelfPermission agree with the
        // result passed in below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        // Runs the navigation the grant triggers before the destination is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.cameraXFragment, currentDestination(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.actionBtn).visibility)
    }

    @Test
    fun aVideoAsksForTheMicrophoneTooAndADenialStaysOnThePermissionPage() {
        // No camera is added; this test never leaves the permission page.
        val activity = openCamera(Config(type = CameraType.Video))
        // A video config shows the settings wording from the start.
        assertEquals("Please allow the app the permissions it needs in the settings.",
            activity.findViewById<TextView>(R.id.permissionDescription).text.toString())
        val request = shadowOf(activity).lastRequestedPermission
        // A video asks for the microphone along with the camera, in this order.
        assertEquals(listOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            request.requestedPermissions.toList())

        // The camera is granted but the microphone is denied, and nothing is granted on the
        // application, so the page must stay.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.cameraXPermissionFragment, currentDestination(activity))
    }

    @Test
    fun aCancelledRequestStaysOnThePermissionPage() {
        val activity = openCamera(Config(type = CameraType.Picture))
        val request = shadowOf(activity).lastRequestedPermission

        // Empty arrays are what Android passes when a permission request is cancelled; the page
        // must stay as it is.
        activity.onRequestPermissionsResult(request.requestCode, emptyArray(), IntArray(0))
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.cameraXPermissionFragment, currentDestination(activity))
    }

    @Test
    fun withTheCameraAllowedTheCameraOpensAtOnceWithItsControls() {
        addBackCamera()
        // The permission is granted before launch, so the activity goes straight to the camera
        // page.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = openCamera(Config(type = CameraType.Picture))
        assertEquals(R.id.cameraXFragment, currentDestination(activity))
        for (id in listOf(R.id.actionBtn, R.id.close, R.id.flash)) {
            // isShown is true only when the view and all its ancestors are visible and it is
            // attached to a window.
            assertTrue(activity.findViewById<View>(id).isShown)
        }
        // One lens: nothing to switch to.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.face).visibility)
        start.shot(activity.window.decorView, "library-camera")
        // the flash button steps to on; close leaves the camera
        start.tap(activity.findViewById(R.id.flash))
        // One click from the starting mode moves the toggle's index to 1.
        assertEquals(1, (activity.findViewById<View>(R.id.flash) as com.rallemex.library.camera.component.CameraXFlashToggleView).currentIndex)
        start.tap(activity.findViewById(R.id.close))
        // Close finishes the activity instead of going back to another page.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withABackAndAFrontCameraTheBackOneOpensAndTheSwitchOpensTheFrontOne() {
        addBackCamera()
        val front = ShadowCameraCharacteristics.newCameraCharacteristics()
        shadowOf(front).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_FRONT)
        // The front camera gets no flash unit value.
        RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java).let { shadowOf(it).addCamera("1", front) }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val activity = openCamera(Config(type = CameraType.Picture))
        // Reads the CameraX Camera that the app stores as a tag on the view finder, so the test
        // sees which lens is bound.
        fun boundLens() = (activity.findViewById<View>(R.id.viewFinder).getTag(R.id.camera_tag) as androidx.camera.core.Camera).cameraInfo.lensFacing
        assertEquals(androidx.camera.core.CameraSelector.LENS_FACING_BACK, boundLens())
        // the back camera has the flash unit
        assertTrue(activity.findViewById<View>(R.id.flash).isShown)
        // The face button switches lenses; the idle lets the rebinding finish before the tag is
        // read again.
        start.tap(activity.findViewById(R.id.face))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(androidx.camera.core.CameraSelector.LENS_FACING_FRONT, boundLens())
    }

    @Test
    fun aTakenPhotosPreviewRetakesOrHandsThePhotoBack() {
        addBackCamera()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = openCamera(Config(type = CameraType.Picture))
        // The nav host's child fragment manager holds the current destination as its primary
        // navigation fragment, which capture() reaches through it.
        val host = activity.supportFragmentManager.findFragmentById(R.id.cameraFragmentContainer) as NavHostFragment
        // the camera stand-in delivers no frames: the capture reports a photo file the test makes
        fun capture() {
            // A 90 by 160 blue JPEG in the cache directory is the file reported as the taken
            // photo.
            val photo = java.io.File(app.cacheDir, "taken.jpg")
            photo.outputStream().use { android.graphics.Bitmap.createBitmap(90, 160, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
            (host.childFragmentManager.primaryNavigationFragment as CameraXFragment).onCapturedSuccess(android.net.Uri.fromFile(photo))
            // Runs the navigation that the capture result starts.
            shadowOf(Looper.getMainLooper()).idle()
        }
        capture()
        // A successful capture moves to the image preview page.
        assertEquals(R.id.cameraXImagePreviewFragment, currentDestination(activity))
        start.shot(activity.window.decorView, "library-camera-photo-preview")
        start.tap(activity.findViewById(R.id.reTake))
        // Retake returns to the camera page, so a second capture is needed before the photo can be
        // used.
        assertEquals(R.id.cameraXFragment, currentDestination(activity))
        capture()
        start.tap(activity.findViewById(R.id.usePicture))
        assertTrue(activity.isFinishing)
        // Using the picture finishes the activity with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
