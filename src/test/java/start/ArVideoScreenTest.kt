/*
 * Starts VideoPlaybackActivity behind the launched app, then checks its camera controls and the
 * QR-code path that leads to a video. qrFrame builds a generated camera frame, which the second
 * test hands straight to the screen's view model. Before the screen starts, the StandIn class
 * rule's store is seeded with the card's record. Dialogs are answered through Robolectric's
 * latest-dialog shadow.
 */
package start

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.rallemex.rallemex.R
import com.rallemex.rallemex.ar2.utils.ApplicationGLView
import com.rallemex.rallemex.ar2.videoplayback.VideoPlaybackActivity
import com.vuforia.Frame
import com.vuforia.Image
import com.vuforia.State
import java.io.File
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.VideoPlaybackViewModel

/** The AR video screen (ar2, on the Vuforia stand-in), which the manifest declares. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArVideoScreenTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    /** The app started, then the screen by its class, as the manifest names it (nothing in the app opens it). */
    private fun startScreen(): VideoPlaybackActivity {
        val app = Launcher.launch(null, outDir = File("target/start-test")).last().activity
        app.startActivity(Intent(app, VideoPlaybackActivity::class.java))
        // Robolectric records started activities instead of running them, so the recorded intent
        // is taken back and built. setup() runs create, start and resume.
        val screen = Robolectric.buildActivity(VideoPlaybackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        idle()
        return screen
    }

    private fun shot(activity: VideoPlaybackActivity, name: String) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 is ignored; target/start is created on first use.
        File("target/start").apply { mkdirs() }.resolve(name).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A 640 x 480 NV21 camera frame (format 64) showing the QR code of [text]. */
    private fun qrFrame(text: String): State {
        val (w, h) = 640 to 480
        val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        // A luma plane of w * h bytes at 255 is followed by w * h / 2 chroma bytes at the neutral
        // 128: 307200 + 153600 = 460800 bytes.
        val pixels = ByteArray(w * h * 3 / 2) { if (it < w * h) 255.toByte() else 128.toByte() }
        // Dark modules set luma to 0, with the code offset so it is centred: (640 - 300) / 2 = 170
        // and (480 - 300) / 2 = 90.
        for (y in 0 until 300) for (x in 0 until 300) if (qr[x, y]) pixels[(y + 90) * w + x + 170] = 0
        return State(Frame(listOf(Image(64, w, h, ByteBuffer.wrap(pixels)))))
    }

    @Test
    fun theScreenStartsTheEngineAndShowsItsCameraControls() {
        val screen = startScreen()
        shot(screen, "ar-video-screen.png")
        assertFalse(screen.findViewById<View>(R.id.loading_indicator).isShown)
        assertTrue(screen.findViewById<View>(R.id.vcFlashBtn).isShown)
        assertTrue(screen.findViewById<View>(R.id.vcCloseBtn).isShown)
        // the engine's view is in the camera container once the engine is up
        assertTrue(screen.findViewById<FrameLayout>(R.id.vcCameraContainer).getChildAt(0) is ApplicationGLView)
        Launcher.click(screen.findViewById(R.id.vcCloseBtn))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun aCardsQrCodeAsksForThePhoneAndTheRightDigitsOpenTheVideo() {
        // The phone ends in 4567, the digits of the second answer; 9999 matches no ending.
        val video = linkedMapOf<String, Any?>("orderProductToken" to "card-7", "phone" to "5551234567", "filePath" to standIn.server.url + "static/video/card-7.mp4", "fileType" to 2)
        standIn.server.store.records.getOrPut("saveArFile") { ArrayList() }.add(video)
        val screen = startScreen()
        // ViewModelProvider returns the instance already stored for this activity under the
        // class's default key, or creates one there.
        val viewModel = ViewModelProvider(screen)[VideoPlaybackViewModel::class.java]

        viewModel.Vuforia_onUpdate(qrFrame("card-7"))
        idle()
        // the stand-in asks for the last digits: a wrong number is refused, then the phone dialog shows again
        fun answer(digits: String) {
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(Launcher.allViews(screen).filterIsInstance<android.widget.TextView>().any { it.text.contains("last 4 digits") })
            dialog.findViewById<EditText>(R.id.title_vc_et)!!.setText(digits)
            Launcher.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        }
        answer("9999")
        assertTrue(Launcher.allViews(screen).filterIsInstance<android.widget.TextView>().any { it.text == "The number doesn't match." })
        // The mismatch message's positive button is clicked, so the next answer reads the dialog
        // that follows it.
        Launcher.click((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        answer("4567")

        // the video is handed to the player and Rescan offered; the stand-in notes the card's video as opened
        assertTrue(screen.findViewById<View>(R.id.vcRescan).isShown)
        // Reads the same map object added to the store above, so the key must have been written
        // into that record itself.
        assertNotNull(video["openedOn"])
        // Every record list whose key contains "Phone" is merged, and exactly two qrStr values are
        // expected, both card-7, one per answer.
        assertEquals(listOf("card-7", "card-7"), standIn.server.store.records.filterKeys { it.contains("Phone") }.values.flatten().map { (it as Map<*, *>)["qrStr"] })
    }
}
