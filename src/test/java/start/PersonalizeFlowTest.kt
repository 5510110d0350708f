package start

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.button.MaterialButton
import com.rallemex.rallemex.R
import com.rallemex.rallemex.datepicker.DatePickerFragment
import com.rallemex.rallemex.torvitra.TorviTraFragment
import com.rallemex.rallemex.canvas.CanvasFragment
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import com.rallemex.rallemex.ui.ContainerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.CartUtils
import java.io.File
import java.time.Duration
import java.time.LocalDate

/**
 * The product page's purchase steps that personalize an order, against the shop's stand-in: a product
 * delivered on a chosen day goes to the date picker, whose dates and times are the stand-in's.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalizeFlowTest {
    companion object {
        @get:ClassRule @JvmStatic val standIn = StandIn()
        val server get() = standIn.server
    }

    /** Each test is a fresh start of the app: the process-wide order draft and product-page cache start empty. */
    @Before
    fun freshProcessState() {
        session.SessionHolder.instance = null
        fx.FilterStateProvider.instance = null
    }

    private fun settle(until: (() -> Boolean)? = null) = start.settle(50, until)

    private fun currentScreen(activity: ContainerActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.primaryNavigationFragment

    @Test
    fun purchaseOfADatedProductOpensTheDatePickerAndPutsTheChosenDayAndTimeOnTheBasketLine() {
        // seed product 105 (Chocolate Cake) is delivered on a chosen day; region 1 has three time slots
        val activity = Launcher.launch("storefront://appUrl/product-detail/105", outDir = File("target/start-test")).last().activity as ContainerActivity
        CartUtils.setRegionIdList("1")
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        views(activity.window.decorView).filterIsInstance<MaterialButton>().single { it.text.toString() == "Add to basket" }.performClick()
        settle { nav.currentDestination?.id == R.id.datePickerFragment }
        assertEquals(R.id.datePickerFragment, nav.currentDestination?.id)
        val picker = currentScreen(activity) as DatePickerFragment
        settle { picker.dateAdapter.currentList.isNotEmpty() }
        // the date row lists the stand-in's next delivery days
        val day = LocalDate.now().plusDays(2).toString()
        assertTrue(picker.dateAdapter.currentList.map { it.formattedDate }.toString(), picker.dateAdapter.currentList.any { it.formattedDate == day })
        // picking a day loads its times; the evening slot is chosen
        picker.dateAdapter.onDateClick(picker.dateAdapter.currentList.single { it.formattedDate == day })
        val slots = listOf("09:00-12:00", "12:00-17:00", "17:00-21:00")
        settle { picker.adapter.items.map { it.text } == slots }
        assertEquals(slots, picker.adapter.items.map { it.text })
        picker.adapter.updateSelection(picker.adapter.items.single { it.text == "17:00-21:00" })
        picker.binding.goOn.performClick()
        val line = { server!!.store.baskets.values.flatMap { it.items }.firstOrNull { it.productId == 105L } }
        settle { line() != null }
        CartUtils.setRegionIdList(null)
        assertEquals(day, line()?.deliveryDate?.take(10))
        assertEquals(3L, line()?.deliveryTimeId)
    }

    @Test
    fun designOfACustomizableProductOpensThePersonalizationAndPutsItsTextOnTheBasketLine() {
        // seed product 107 (Birthday Cupcakes) takes a name to write on it
        val activity = Launcher.launch("storefront://appUrl/product-detail/107", outDir = File("target/start-test")).last().activity as ContainerActivity
        CartUtils.setRegionIdList("1")
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        views(activity.window.decorView).filterIsInstance<MaterialButton>().single { it.text.toString() == "Design" }.performClick()
        settle { nav.currentDestination?.id == R.id.torviTraFragment }
        assertEquals(R.id.torviTraFragment, nav.currentDestination?.id)
        val screen = currentScreen(activity) as TorviTraFragment
        settle()
        val texts = Launcher.visibleTexts(activity.window.decorView)
        assertTrue(texts.toString(), "Birthday Cupcakes" in texts)
        // the stand-in's text field of the product: refused empty, then filled in
        val field = views(screen.binding.root).filterIsInstance<EditText>().single()
        // the bar shows the one button the screen clicks, with its word
        assertEquals("Go on", screen.binding.nextStep.text.toString())
        assertTrue(!screen.binding.apply.isShown && !screen.binding.continueButton.isShown)
        shot(activity.window.decorView, "customize-107")
        tap(screen.binding.nextStep)
        settle()
        assertEquals(activity.getString(R.string.valid_require_field), (field.parent.parent as com.google.android.material.textfield.TextInputLayout).error.toString())
        field.setText("Anna")
        tap(screen.binding.nextStep)
        val line = { server!!.store.baskets.values.flatMap { it.items }.firstOrNull { it.productId == 107L } }
        settle { line() != null }
        CartUtils.setRegionIdList(null)
        assertTrue("${line()?.dynamicValues}", line()?.dynamicValues.toString().contains("Anna"))
    }

    /** Product 106's Design tapped (a delivery region set for it): its customize screen, whose photo slot, tapped, has opened the sources sheet. */
    private fun photoSlotSheet(activity: ContainerActivity, nav: NavController): TorviTraFragment {
        CartUtils.setRegionIdList("1")
        tap(views(activity.window.decorView).filterIsInstance<MaterialButton>().single { it.text.toString() == "Design" })
        settle { nav.currentDestination?.id == R.id.torviTraFragment }
        val screen = currentScreen(activity) as TorviTraFragment
        settle()
        CartUtils.setRegionIdList(null)
        tap(screen.binding.addAll)
        settle { nav.currentDestination?.id == R.id.imageUploadTypeChooseSheet }
        return screen
    }

    /** On a phone's display (xhdpi; the crop reads photos larger than the display at the display's size), so the 600 px photo keeps its 500 px minimum. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "xhdpi")
    fun aPhotoProductsSlotOffersCameraOrGalleryAndAPickedPhotoOpensTheCrop() {
        // seed product 106 (Strawberry Cheesecake) takes one photo
        val activity = Launcher.launch("storefront://appUrl/product-detail/106", outDir = File("target/start-test")).last().activity as ContainerActivity
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        photoSlotSheet(activity, nav)
        assertEquals(R.id.imageUploadTypeChooseSheet, nav.currentDestination?.id)
        // the sheet's gallery; the photo it hands back on Upload (its file's path) opens the crop, whose confirm returns
        tap(Launcher.allViews(activity).single { it.id == R.id.loadFromDevice })
        val gallery = shadowOf(activity).nextStartedActivityForResult
        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(600, 600, android.graphics.Bitmap.Config.ARGB_8888).apply { eraseColor(android.graphics.Color.BLUE) }.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(gallery.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("GalleryControllerActivity", app.gallery.SelectedPhotos(listOf(photo.path))))
        settle { nav.currentDestination?.id == R.id.imageCropFragment }
        assertEquals(R.id.imageCropFragment, nav.currentDestination?.id)
        val crop = currentScreen(activity) as com.rallemex.rallemex.ui.crop.ImageCropFragment
        settle { crop.adapter.itemCount > 0 }
        settle()
        // the crop draws the photo (blue) in a square frame (the photo's own shape) that spans the crop view, under no dim
        val cv = crop.binding.cropView
        val frame = cv.currentItem.overlayCropRect
        assertTrue("$frame in ${cv.width}x${cv.height}", frame.width() == frame.height() && frame.width() >= minOf(cv.width, cv.height) - 1)
        val shot = android.graphics.Bitmap.createBitmap(cv.width, cv.height, android.graphics.Bitmap.Config.ARGB_8888)
        cv.draw(android.graphics.Canvas(shot))
        activity.window.decorView.let { d -> android.graphics.Bitmap.createBitmap(d.width, d.height, android.graphics.Bitmap.Config.ARGB_8888).also { d.draw(android.graphics.Canvas(it)) } }
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, File("target/start-test/crop-106.png").outputStream())
        assertEquals(android.graphics.Color.BLUE, shot.getPixel(frame.centerX().toInt() + 20, frame.centerY().toInt() + 20))
        crop.binding.confirmCrop.performClick()
        settle { nav.currentDestination?.id == R.id.torviTraFragment }
        assertEquals(R.id.torviTraFragment, nav.currentDestination?.id)
        // the slot holds the picked photo
        val slots = (currentScreen(activity) as TorviTraFragment).binding.customizeImageRv
        settle()
        assertEquals(photo.path, (slots.adapter as app.customize.image.CustomizeImageAdapter).items.single().imageUrl)
        assertTrue(views(slots).any { it.id == R.id.customize_image && (it as android.widget.ImageView).drawable is android.graphics.drawable.BitmapDrawable })
        activity.window.decorView.let { d -> android.graphics.Bitmap.createBitmap(d.width, d.height, android.graphics.Bitmap.Config.ARGB_8888).also { d.draw(android.graphics.Canvas(it)) } }
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, File("target/start-test/slot-106.png").outputStream())
        // Go on uploads the photo to the stand-in, and the basket line carries its address
        CartUtils.setRegionIdList("1")
        tap((currentScreen(activity) as TorviTraFragment).binding.nextStep)
        val line = { server!!.store.baskets.values.flatMap { it.items }.firstOrNull { it.productId == 106L } }
        settle { line() != null }
        CartUtils.setRegionIdList(null)
        // the photo the app PUT is the one kept under the line's address
        val sent = server!!.store.uploads.entries.single { line()?.dynamicValues.toString().contains("static/upload/${it.key}") }
        assertTrue(sent.value.second.size > 0)
    }

    /** product-detail/108's Design (a region chosen): the canvas screen. */
    private fun openTheCanvasOf108(): Pair<ContainerActivity, CanvasFragment> {
        val activity = Launcher.launch("storefront://appUrl/product-detail/108", outDir = File("target/start-test")).last().activity as ContainerActivity
        CartUtils.setRegionIdList("1")
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        views(activity.window.decorView).filterIsInstance<MaterialButton>().single { it.text.toString() == "Design" }.performClick()
        settle { nav.currentDestination?.id == R.id.canvasFragment }
        CartUtils.setRegionIdList(null)
        assertEquals(R.id.canvasFragment, nav.currentDestination?.id)
        settle()
        return activity to currentScreen(activity) as CanvasFragment
    }

    /** A tap beside the text editor's field (at the top eighth of its window) closes the editor. */
    private fun tapBesideTheTextEditor(canvas: CanvasFragment) {
        val root = canvas.childFragmentManager.fragments.filterIsInstance<app.editor.text.TextEditorFragment>().single().requireView().rootView
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) MotionEvent.obtain(0L, 0L, action, root.width / 2f, root.height / 8f, 0).also { root.dispatchTouchEvent(it); it.recycle() }
        settle()
    }

    @Test
    fun designOfACanvasProductOpensTheCanvasWithTheStandInsTemplates() {
        // seed product 108 (Teddy Bear) is printed on a canvas with two templates
        val (activity, canvas) = openTheCanvasOf108()
        assertEquals(2, activity.findViewById<RecyclerView>(R.id.customizeTemplate).adapter!!.itemCount)
        assertTrue(canvas.viewModel.canvasModel.templates!!.first().large!!.endsWith("templatehearts.png"))
        // a template's tap puts it on the canvas
        Launcher.click(activity.findViewById<RecyclerView>(R.id.customizeTemplate).getChildAt(1))
        settle { canvas.binding.motionView.entities.orEmpty().any { it is app.sprite.DoubleScaledBitmapSprite } }
        assertTrue(canvas.binding.motionView.entities.orEmpty().any { it is app.sprite.DoubleScaledBitmapSprite })
        // Back, with a template on the canvas, asks before leaving
        tap(canvas.binding.btnBack)
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun theCanvasTextTabsSecondFontRowSetsTheTextLayersTypefaceAndItsSwatchesShowTheirColours() {
        val (_, canvas) = openTheCanvasOf108()
        tap(canvas.binding.customizeBottomTab.getTabAt(1)!!.view)
        settle()
        tap(views(canvas.binding.root).single { it.id == R.id.addNewText && it.isShown })
        settle()
        // the new layer's editor closed by a tap beside its field; the layer stays chosen
        tapBesideTheTextEditor(canvas)
        val style = (canvas.binding.motionView.entities!!.filterIsInstance<app.sprite.TextSprite>().single().transform as model.TextTransform).style
        val fonts = views(canvas.binding.root).single { it.id == R.id.fonts && it.isShown } as RecyclerView
        val colors = views(canvas.binding.root).single { it.id == R.id.colors && it.isShown } as RecyclerView
        shot(canvas.binding.root, "canvas-108-text-tab")
        // each font row shows the sample in its own typeface; the second one tapped sets it on the layer
        val second = fonts.layoutManager!!.findViewByPosition(1) as android.widget.TextView
        assertEquals("Abc", second.text.toString())
        val before = style.typeface
        tap(second)
        settle()
        assertEquals(R.font.core_sans_bold, style.typefaceId)
        assertTrue(style.typeface !== before && style.typeface === second.typeface)
        // a swatch's middle shows its colour, and its tap colours the layer
        val swatch = colors.layoutManager!!.findViewByPosition(0)!!
        val color = (swatch as android.widget.ImageView).imageTintList!!.defaultColor
        val drawn = android.graphics.Bitmap.createBitmap(swatch.width, swatch.height, android.graphics.Bitmap.Config.ARGB_8888).also { swatch.draw(android.graphics.Canvas(it)) }
        assertEquals(Integer.toHexString(color), Integer.toHexString(drawn.getPixel(swatch.width / 2, swatch.height / 2)))
        tap(swatch)
        settle()
        assertEquals(color, style.color)
        shot(canvas.binding.root, "canvas-108-text-font-colour")
    }

    /** With no delivery region the canvas's next step (routeNextStep, which a saved design takes) is the city search; Back returns to the canvas with its tabs' lists. */
    @Test
    fun backFromTheCitySearchReturnsToTheCanvasWithItsTabsLists() {
        val (activity, canvas) = openTheCanvasOf108()
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        canvas.routeNextStep()
        settle { nav.currentDestination?.id == R.id.citySearchFragment }
        assertEquals(R.id.citySearchFragment, nav.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals(R.id.canvasFragment, nav.currentDestination?.id)
        val root = (currentScreen(activity) as CanvasFragment).binding.root
        assertTrue((views(root).single { it.id == R.id.fonts } as RecyclerView).adapter!!.itemCount > 0)
        assertEquals(2, (views(root).single { it.id == R.id.customizeTemplate } as RecyclerView).adapter!!.itemCount)
    }

    @Test
    fun theCanvasTextTabAddsATextLayerAndContinueAndSaveUploadTheDesign() {
        val activity = Launcher.launch("storefront://appUrl/product-detail/108", outDir = File("target/start-test")).last().activity as ContainerActivity
        CartUtils.setRegionIdList("1")
        val nav: NavController = Navigation.findNavController(activity, R.id.fragmentContainer)
        views(activity.window.decorView).filterIsInstance<MaterialButton>().single { it.text.toString() == "Design" }.performClick()
        settle { nav.currentDestination?.id == R.id.canvasFragment }
        val canvas = currentScreen(activity) as CanvasFragment
        settle()
        fun tab(index: Int) { tap(canvas.binding.customizeBottomTab.getTabAt(index)!!.view); settle(); assertEquals(index, canvas.binding.viewPagers.currentItem) }
        tab(1)
        tap(views(canvas.binding.root).single { it.id == R.id.addNewText && it.isShown })
        settle()
        assertTrue(canvas.binding.motionView.entities.orEmpty().any { it is app.sprite.TextSprite })
        // the new layer's editor is open: a text typed and a tap beside the field close it, the text stays on the canvas
        val editor = canvas.childFragmentManager.fragments.filterIsInstance<app.editor.text.TextEditorFragment>().single()
        editor.editText.setText("Happy birthday")
        shot(editor.requireView(), "canvas-108-text-editor")
        tapBesideTheTextEditor(canvas)
        assertTrue(canvas.childFragmentManager.fragments.none { it is app.editor.text.TextEditorFragment })
        assertEquals("Happy birthday", (canvas.binding.motionView.entities!!.filterIsInstance<app.sprite.TextSprite>().single().transform as model.TextTransform).text)
        // with a layer on the canvas the tabs still take taps; the image tab's button has its word
        shot(canvas.binding.root, "canvas-108")
        tab(0)
        assertEquals("Add an image", views(canvas.binding.root).filterIsInstance<MaterialButton>().single { it.id == R.id.addNewImg && it.isShown }.text.toString())
        tab(1)
        tap(canvas.binding.btnLayer)
        settle()
        assertTrue(canvas.binding.layersSheet.show)
        shot(canvas.binding.root, "canvas-108-layers")
        // Delete, confirmed on the confirmation sheet, clears every layer; a new text layer follows
        tap(canvas.binding.btnDelete)
        settle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        settle()
        assertTrue(canvas.binding.motionView.entities.orEmpty().isEmpty())
        tap(views(canvas.binding.root).single { it.id == R.id.addNewText && it.isShown })
        settle()
        // Continue uploads the composed design; the preview sheet shows the stand-in's preview of it
        val uploads = { server!!.store.uploads.keys.filter { it.startsWith("canvas-") } }
        tap(canvas.binding.btnContinue)
        settle { nav.currentDestination?.id == R.id.canvasPreviewDialogFragment }
        assertEquals(R.id.canvasPreviewDialogFragment, nav.currentDestination?.id)
        assertEquals(1, uploads().size)
        val sheet = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.childFragmentManager.fragments.last().requireView()
        settle()
        assertEquals(1, sheet.findViewById<RecyclerView>(R.id.rv).adapter!!.itemCount)
        sheet.let { d -> android.graphics.Bitmap.createBitmap(d.width, d.height, android.graphics.Bitmap.Config.ARGB_8888).also { d.draw(android.graphics.Canvas(it)) } }
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, File("target/start-test/canvas-preview-108.png").outputStream())
        // Save, confirmed, uploads the full-size print, whose address the order's draft keeps
        sheet.findViewById<View>(R.id.customizeSaveBtn).performClick()
        settle()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        settle { uploads().size == 2 && session.SessionHolder.instance?.selectedFilters()?.image != null }
        assertEquals(server!!.url + "static/upload/" + uploads().last(), session.SessionHolder.instance!!.selectedFilters()!!.image!!.previewImages.single().url)
        // The purchase goes on: the basket line carries the design's address
        val line = { server!!.store.baskets.values.flatMap { it.items }.firstOrNull { it.productId == 108L } }
        settle { line() != null }
        assertTrue("${line()?.personalizedImage}", line()?.personalizedImage.toString().contains("static/upload/" + uploads().last()))
        CartUtils.setRegionIdList(null)
    }
}
