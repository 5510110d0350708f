/*
 * Drives product 106's design screen under Robolectric to check its photo slots, each photo
 * passing through the crop screen before it lands in a slot. The helpers open the screen from a
 * product-detail link, hand picked photo paths to TorviTraFragment.onImagesSelected and confirm on
 * ImageCropFragment, then read the slots from CustomizeImageAdapter's items. The tests cover Crop,
 * replacing a photo from the gallery, Delete, two photos saved through a dialog, a failed upload
 * on Go on, and the loader's bitmap after onSuccess. Process-wide holders are cleared before each
 * test, and one test changes the server's product record and puts it back at its end.
 */
package start

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import app.facebook.login.LoginSessionHelper
import coil.decode.DataSource
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.google.android.material.button.MaterialButton
import com.rallemex.rallemex.R
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.torvitra.TorviTraViewModel
import com.rallemex.rallemex.ui.ContainerActivity
import com.rallemex.rallemex.ui.crop.ImageCropFragment
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import photo.PhotoFile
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

    /** Each test is a fresh start of the app: the process-wide order draft and product-page cache start empty. */
    @Before
    fun freshProcessState() {
        session.SessionHolder.instance = null
        fx.FilterStateProvider.instance = null
    }

    /**
     * Every wait in this class passes the same first argument, 50, to start.settle; called with no
     * argument, the condition it passes is null.
     */
    private fun settle(until: (() -> Boolean)? = null) = start.settle(50, until)

    /**
     * The nav host's child fragment manager keeps the current destination's fragment as its
     * primary navigation fragment, so callers can cast this to that screen; the !! fails if the
     * container holds no fragment.
     */
    private fun currentScreen(activity: ContainerActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment

    /** A photo file of one [color], as the gallery hands a picked photo back (its path). */
    private fun photo(activity: ContainerActivity, name: String, color: Int) = File(activity.cacheDir, name).apply {
        // A 600 x 600 bitmap filled with one colour is written as PNG, where the quality of 100
        // has no effect; the xhdpi test depends on this size.
        outputStream().use { Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }.path

    /** Product 106's Design screen, opened by its Design button. */
    private fun openDesign(): ContainerActivity {
        // The product-detail link opens the product page, and the last screen the launch reached
        // is taken as the activity.
        val activity = Launcher.launch("storefront://appUrl/product-detail/106", outDir = File("target/start-test")).last().activity as ContainerActivity
        // The region list is "1" only while Design is tapped and the design screen opens, and it
        // is set back to null once that screen is current.
        CartUtils.setRegionIdList("1")
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        // single() fails the test unless exactly one MaterialButton reads "Design".
        tap(views(activity.window.decorView).filterIsInstance<MaterialButton>().single { it.text.toString() == "Design" })
        settle { nav.currentDestination?.id == R.id.torviTraFragment }
        CartUtils.setRegionIdList(null)
        return activity
    }

    /** Product 106's Design screen whose photo slot holds a red photo, picked and confirmed on the crop. */
    private fun designWithPhoto(): ContainerActivity {
        val activity = openDesign()
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        (currentScreen(activity) as TorviTraFragment).onImagesSelected(listOf(photo(activity, "photo-red.png", Color.RED)), media.picker.LocalProvider)
        settle { nav.currentDestination?.id == R.id.imageCropFragment }
        val crop = currentScreen(activity) as ImageCropFragment
        // Confirm is tapped only after the crop list holds the photo; until then it may still hold
        // no items.
        settle { crop.adapter.itemCount == 1 }
        tap(crop.binding.confirmCrop)
        settle { nav.currentDestination?.id == R.id.torviTraFragment }
        // The extra wait, which has no condition, lets the design screen keep running after it
        // becomes current, before callers read its slots.
        settle()
        return activity
    }

    /**
     * The cast fails if any screen other than the design screen is current.
     */
    private fun slots(activity: ContainerActivity) = (currentScreen(activity) as TorviTraFragment).binding.customizeImageRv

    /** The shown view [id] of the photo row. */
    private fun row(activity: ContainerActivity, id: Int) = views(slots(activity)).single { it.id == id && it.isShown }

    /**
     * Each slot gives its imageUrl, and an empty slot gives null, so one emptied slot reads as
     * listOf(null).
     */
    private fun slotPhotos(activity: ContainerActivity) = (slots(activity).adapter as app.customize.image.CustomizeImageAdapter).items.map { it.imageUrl }

    @Test
    fun cropOnAPhotosRowOpensTheCropAgainOnThatPhoto() {
        val activity = designWithPhoto()
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        // single() also checks that there is exactly one slot, holding the red photo's path.
        val red = slotPhotos(activity).single()
        shot(activity.window.decorView, "customize-photo-row")
        assertEquals("Crop", (row(activity, R.id.customize_btn_edit) as TextView).text.toString())
        tap(row(activity, R.id.customize_btn_edit))
        settle { nav.currentDestination?.id == R.id.imageCropFragment }
        val crop = currentScreen(activity) as ImageCropFragment
        // isEdit separates this reopening from the first crop that designWithPhoto ran.
        assertTrue(crop.args.isEdit)
        assertEquals(listOf(red), crop.args.images.map { it.image })
        tap(crop.binding.confirmCrop)
        settle { nav.currentDestination?.id == R.id.torviTraFragment }
        // After the edit is confirmed, the slot still holds the same path: one item, red.
        assertEquals(listOf(red), slotPhotos(activity))
    }

    @Test
    fun aTapOnASlotsPhotoOffersTheSourcesAndThePickedPhotoTakesItsPlace() {
        val activity = designWithPhoto()
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        tap(row(activity, R.id.top_image_area))
        settle { nav.currentDestination?.id == R.id.imageUploadTypeChooseSheet }
        assertEquals(R.id.imageUploadTypeChooseSheet, nav.currentDestination?.id)
        // The choose sheet shows in a dialog window of its own, so only Launcher.allViews, which
        // also walks shown dialogs, can find loadFromDevice.
        tap(Launcher.allViews(activity).single { it.id == R.id.loadFromDevice })
        // the gallery hands back a blue photo
        val gallery = shadowOf(activity).nextStartedActivityForResult.intent
        val blue = photo(activity, "photo-blue.png", Color.BLUE)
        // The result goes back to the started gallery intent with RESULT_OK, and the chosen paths
        // sit under the "GalleryControllerActivity" extra.
        shadowOf(activity).receiveResult(gallery, android.app.Activity.RESULT_OK,
            android.content.Intent().putExtra("GalleryControllerActivity", app.gallery.SelectedPhotos(listOf(blue))))
        settle { nav.currentDestination?.id == R.id.imageCropFragment }
        tap((currentScreen(activity) as ImageCropFragment).binding.confirmCrop)
        settle { nav.currentDestination?.id == R.id.torviTraFragment }
        settle()
        // The blue photo takes the slot's place, so there is still one slot and it no longer holds
        // red.
        assertEquals(listOf(blue), slotPhotos(activity))
    }

    @Test
    fun deleteOnAPhotosRowEmptiesTheSlot() {
        val activity = designWithPhoto()
        assertEquals("Delete", (row(activity, R.id.customize_btn_delete) as TextView).text.toString())
        tap(row(activity, R.id.customize_btn_delete))
        // The slot stays in the list but holds null, so the count is still one.
        settle { slotPhotos(activity) == listOf(null) }
        assertEquals(listOf(null), slotPhotos(activity))
        // the empty slot shows no Delete or Crop
        assertTrue(views(slots(activity)).none { (it.id == R.id.customize_btn_delete || it.id == R.id.customize_btn_edit) && it.isShown })
        shot(activity.window.decorView, "customize-photo-deleted")
    }

    @Test
    fun twoCroppedPhotosAreSavedThroughTheConfirmDialogIntoTheSlots() {
        // seed product 106 takes a second photo here
        val product = standIn.server!!.store.products.single { (it["id"] as Number).toInt() == 106 }
        // The server's product record is read as raw maps; the cast assumes exactly one
        // customizable whose properties form a mutable list.
        @Suppress("UNCHECKED_CAST")
        val properties = ((product["customizables"] as List<Map<String, Any?>>).single()["properties"]) as MutableList<Any?>
        // The one existing property is copied under id 82 with a new name, which gives product 106
        // two photo properties; single() fails if the record already has more than one.
        properties.add(LinkedHashMap(properties.single() as Map<String, Any?>).apply { put("id", 82); put("name", "Photo on the box") })
        val activity = Launcher.launch("storefront://appUrl/product-detail/106", outDir = File("target/start-test")).last().activity as ContainerActivity
        CartUtils.setRegionIdList("1")
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        // Unlike openDesign, this clicks the button directly through performClick rather than
        // through tap.
        views(activity.window.decorView).filterIsInstance<MaterialButton>().single { it.text.toString() == "Design" }.performClick()
        settle { nav.currentDestination?.id == R.id.torviTraFragment }
        CartUtils.setRegionIdList(null)
        // Two 600 px photos, red and then blue, are saved as photo-0.png and photo-1.png, and the
        // assertion at the end relies on this order.
        val photos = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(activity.cacheDir, "photo-$i.png").apply {
                outputStream().use { Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.path
        }
        (currentScreen(activity) as TorviTraFragment).onImagesSelected(photos, media.picker.LocalProvider)
        settle { nav.currentDestination?.id == R.id.imageCropFragment }
        val crop = currentScreen(activity) as ImageCropFragment
        // Both photos must be in the crop list before Confirm, because with two items Confirm
        // opens the dialog first.
        settle { crop.adapter.itemCount == 2 }
        // two photos: Confirm asks first, and the dialog's save returns both crops
        crop.binding.confirmCrop.performClick()
        settle()
        val dialog = ShadowDialog.getLatestDialog()
        // Draws the dialog's window into a bitmap of its own size and saves it as
        // crop-save-dialog.png.
        dialog.window!!.decorView.let { d -> Bitmap.createBitmap(d.width, d.height, Bitmap.Config.ARGB_8888).also { d.draw(android.graphics.Canvas(it)) } }
            .compress(Bitmap.CompressFormat.PNG, 100, File("target/start-test/crop-save-dialog.png").outputStream())
        // The save button is found by the text of canvas_save_positive, and single() fails unless
        // exactly one TextView in the dialog shows it.
        views(dialog.window!!.decorView).filterIsInstance<TextView>().single { it.text.toString() == activity.getString(R.string.canvas_save_positive) }.performClick()
        settle { nav.currentDestination?.id == R.id.torviTraFragment }
        assertEquals(R.id.torviTraFragment, nav.currentDestination?.id)
        settle()
        val slots = (currentScreen(activity) as TorviTraFragment).binding.customizeImageRv.adapter as app.customize.image.CustomizeImageAdapter
        // The slots hold both paths in the order they were picked: red, then blue.
        assertEquals(photos, slots.items.map { it.imageUrl })
        // Removes the copy added at index 1, which brings product 106 back to a single property
        // for the other tests that share the class-wide server.
        properties.removeAt(1)
    }

    /** On a phone's display (xhdpi), so the 600 px photo keeps its 500 px minimum and Go on sends it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    fun goOnWhosePhotoUploadFailsWithoutAnAnswerSaysSoAndStaysOnTheScreen() {
        // Runs at xhdpi, so the 600 px photo stays above the 500 px minimum and the upload is
        // attempted.
        val activity = designWithPhoto()
        val nav = Navigation.findNavController(activity, R.id.fragmentContainer)
        // the photo's PUT fails before the server answers (its file is gone when Go on sends it), as a lost connection fails it
        File(slotPhotos(activity).single()!!).delete()
        tap((currentScreen(activity) as TorviTraFragment).binding.nextStep)
        val warning = activity.getString(R.string.warning_network)
        // Checks the activity and any shown dialogs for a shown TextView whose text is exactly the
        // network warning.
        val shown = { Launcher.allViews(activity).any { it is TextView && it.isShown && it.text.toString() == warning } }
        settle { shown() }
        // Asserts again after the wait, because settle can also end without the warning ever
        // showing.
        assertTrue(shown())
        // The failed upload leaves the design screen as the current destination.
        assertEquals(R.id.torviTraFragment, nav.currentDestination?.id)
    }

    @Test
    fun aLoadedPhotosUploadLeavesTheLoadersBitmapForItsNextShowing() {
        val activity = openDesign()
        // Given the same fragment as owner, ViewModelProvider returns the view model instance that
        // the screen itself uses.
        val viewModel = ViewModelProvider(currentScreen(activity) as TorviTraFragment)[TorviTraViewModel::class.java]
        val path = photo(activity, "photo-green.png", Color.GREEN)
        // This decoded bitmap is the one the loader's result carries, so the test can check its
        // state after onSuccess.
        val bitmap = BitmapFactory.decodeFile(path)
        val request = ImageRequest.Builder(activity).data(path).build()
        // the loader hands over the bitmap it keeps in its memory cache
        val upload = Observable.create<Any> { emitter ->
            LoginSessionHelper(emitter, emitter, viewModel, 0, emitter, PhotoFile(path))
                .onSuccess(request, SuccessResult(BitmapDrawable(activity.resources, bitmap), request, DataSource.MEMORY_CACHE))
        }.test()
        // The subscribe block runs as soon as test() subscribes, so the one value must already
        // have come from onSuccess.
        upload.assertValueCount(1)
        // The bitmap handed over from the memory cache is still usable after onSuccess.
        assertFalse(bitmap.isRecycled)
    }
}
