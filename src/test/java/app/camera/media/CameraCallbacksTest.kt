/*
 * Checks that CameraCallbacks turns customization groups into a TorviTraModel screen state. A
 * single mapper over an AppBehaviour, backed by local storage on the Robolectric application,
 * serves both tests. The first test drives map and inspects image slots, titles, a text row and a
 * dropdown. The second test calls buildOptionsState directly on image-only input. In the first
 * test, the text row's kind 1 and the dropdown's kind 2 equal the third argument of their groups'
 * details.
 */
package app.camera.media

import app.local.LocalRepoImp
import app.model6.ProductDetailCustomizationDetailModel
import app.model6.ProductDetailCustomizationModel
import app.model6.ProductDetailCustomizationPropertyModel
import app.model6.UploadValidationModel
import app.torvitra.Dropdown
import app.torvitra.ImageRequirement
import app.torvitra.Text
import com.rallemex.data.models.KeyValue
import com.rallemex.rallemex.network.AppBehaviour
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The customization state mapper (CameraCallbacks built from AppBehaviour): a product's
 * customization groups become the TorviTra screen's image slots, text fields and dropdowns.
 */
@RunWith(RobolectricTestRunner::class)
class CameraCallbacksTest {

    /**
     * Built once per test instance from the Robolectric application context, so every test sees a
     * fresh mapper over fresh storage.
     */
    private val mapper = CameraCallbacks(
        AppBehaviour(LocalRepoImp(RuntimeEnvironment.getApplication(), Moshi.Builder().build()))
    )

    /**
     * Fixes every other field: a count of 20, required true and placeholder "hint". These come
     * back unchanged as the Text row's characterCount, required and placeholder.
     */
    private fun property(id: Int?, name: String?, validation: UploadValidationModel? = null, selected: Boolean? = null) =
        ProductDetailCustomizationPropertyModel(id, "", name, 20, true, validation, "hint", selected)

    @Test
    fun customizationGroupsMapToImageSlotsTextFieldsAndDropdowns() {
        // Three groups: 5 holds two image properties, 6 one text property and 7 two options.
        // Property order inside each group is the order the assertions expect back.
        val groups = listOf(
            ProductDetailCustomizationModel(
                ProductDetailCustomizationDetailModel(5, "Photos", 12),
                listOf(
                    property(1, "Front", UploadValidationModel(width = 800.0, height = 600.0, ratio = 1.5)),
                    property(2, null, UploadValidationModel(ratio = 1.0))
                )
            ),
            ProductDetailCustomizationModel(ProductDetailCustomizationDetailModel(6, "Note", 1), listOf(property(3, "Message"))),
            ProductDetailCustomizationModel(
                ProductDetailCustomizationDetailModel(7, "Size", 2),
                listOf(property(4, "S"), property(5, "M", selected = true))
            )
        )

        // map's result is cast to TorviTraModel because the test needs the screen state's own
        // fields.
        val state = mapper.map(groups) as app.torvitra.TorviTraModel

        // A missing size falls back to 500 x 500 and a missing name to "".
        assertEquals(listOf(ImageRequirement(1, 1.5, 800, 600), ImageRequirement(2, 1.0, 500, 500)), state.imageRequirement)
        // Titles follow property order, so the nameless second slot gives the empty title in
        // second place.
        assertEquals(listOf("Front", ""), state.imageTitle)
        val text = state.customizeTextAndScaleModel[0] as Text
        // detailId here is the property id 3, not the group id 6; the dropdown's detailId below is
        // its group id 7.
        assertEquals(listOf(1, 3, true, 20, "hint", "Message"), listOf(text.kind, text.detailId, text.required, text.characterCount, text.placeholder, text.name))
        val dropdown = state.customizeTextAndScaleModel[1] as Dropdown
        // Each option pairs a property id with its name, in property order.
        assertEquals(listOf(KeyValue(4, "S"), KeyValue(5, "M")), dropdown.options)
        // Property 5 is the only one passed selected = true, so it becomes the selected option.
        assertEquals(KeyValue(5, "M"), dropdown.selectedOption)
        assertEquals(listOf(2, 7, "Size"), listOf(dropdown.kind, dropdown.detailId, dropdown.name))
        // Two slots with different ratios cannot be moved between each other; no settings, no banner.
        assertFalse(state.moveable)
        // No settings are stored in this test's AppBehaviour, and the result has no warning
        // banner.
        assertNull(state.warningImageInfoModel)
    }

    @Test
    fun slotsWithOneRatioStayMoveable() {
        val groups = listOf(
            ProductDetailCustomizationModel(
                ProductDetailCustomizationDetailModel(5, "Photos", 12),
                listOf(property(1, "A", UploadValidationModel(ratio = 1.0)), property(2, "B", UploadValidationModel(ratio = 1.0)))
            )
        )

        // buildOptionsState returns the state type directly, so no cast is needed here.
        val state = mapper.buildOptionsState(groups)

        // Both slots use ratio 1.0, so images can be swapped between them.
        assertTrue(state.moveable)
        // The only group holds image properties, so no text or dropdown rows are produced.
        assertTrue(state.customizeTextAndScaleModel.isEmpty())
    }
}
