package start

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.navigation.Navigation
import com.google.android.material.button.MaterialButton
import com.rallemex.rallemex.R
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.crop.ImageCropFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.CartUtils
import java.io.File
import java.time.Duration

/** The customize screen's photo slots: photos cropped through the crop screen and its confirm dialog. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomizePhotoCropTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
    }

    private fun settle(until: (() -> Boolean)? = null) = start.settle(50, until)

    private fun currentScreen(activity: ContainerActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun twoCroppedPhotosAreSavedThroughTheConfirmDialogIntoTheSlots() {
        // seed product 106 takes a second photo here
        val product = standIn.server!!.store.products.single { (it["id"] as Number).toInt() == 106 }
        @Suppress("UNCHECKED_CAST")
        val properties = ((product["customizables"] as List<Map<String, Any?>>).single()["properties"]) as MutableList<Any?>
        properties.add(LinkedHashMap(properties.single() as Map<String, Any?>).apply { put("id", 82); put("name", "Photo on the box") })
        val activity = Launcher.launch("storefront://appUrl/product-detail/106", outDir = File("target/start-test")).last().activity as ContainerActivity
        CartUtils.setRegionIdList("1")
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        views(activity.window.decorView).filterIsInstance<MaterialButton>().single { it.text.toString() == "Design" }.performClick()
        settle { nav.currentDestination?.id == R.id.torviTraFragment }
        CartUtils.setRegionIdList(null)
        val photos = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(activity.cacheDir, "photo-$i.png").apply {
                outputStream().use { Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.path
        }
        (currentScreen(activity) as TorviTraFragment).onImagesSelected(photos, media.picker.LocalProvider)
        settle { nav.currentDestination?.id == R.id.imageCropFragment }
        val crop = currentScreen(activity) as ImageCropFragment
        settle { crop.adapter.itemCount == 2 }
        // two photos: Confirm asks first, and the dialog's save returns both crops
        crop.binding.confirmCrop.performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.window!!.decorView.let { d -> Bitmap.createBitmap(d.width, d.height, Bitmap.Config.ARGB_8888).also { d.draw(android.graphics.Canvas(it)) } }
            .compress(Bitmap.CompressFormat.PNG, 100, File("target/start-test/crop-save-dialog.png").outputStream())
        views(dialog.window!!.decorView).filterIsInstance<TextView>().single { it.text.toString() == activity.getString(R.string.canvas_save_positive) }.performClick()
        settle { nav.currentDestination?.id == R.id.torviTraFragment }
        assertEquals(R.id.torviTraFragment, nav.currentDestination?.id)
        settle()
        val slots = (currentScreen(activity) as TorviTraFragment).binding.customizeImageRv.adapter as app.customize.image.CustomizeImageAdapter
        assertEquals(photos, slots.items.map { it.imageUrl })
        properties.removeAt(1)
    }
}
