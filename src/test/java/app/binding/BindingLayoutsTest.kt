package app.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Each hand-written binding inflates its own layout and finds every view it binds there. */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    @Test
    fun eachBindingInflatesItsLayoutWithTheViewsItBinds() {
        val bindings: List<Pair<String, () -> ViewBinding>> = listOf(
            "CardImageBinding" to { CardImageBinding.inflate(inflater, parent, false) },
            "DualRecyclerBinding" to { DualRecyclerBinding.inflate(inflater, parent, false) },
            "FrameButtonBinding" to { FrameButtonBinding.inflate(inflater, parent, false) },
            "FrameRecyclerBinding" to { FrameRecyclerBinding.inflate(inflater, parent, false) },
            "ImageTextRowBinding" to { ImageTextRowBinding.inflate(inflater, parent, false) },
            "LinearButtonBinding" to { LinearButtonBinding.inflate(inflater, parent, false) },
            "LinearRecyclerBinding" to { LinearRecyclerBinding.inflate(inflater, parent, false) },
            "LinearRecyclerListBinding" to { LinearRecyclerListBinding.inflate(inflater, parent, false) },
            "LinearTextBinding" to { LinearTextBinding.inflate(inflater, parent, false) },
            "LinearTextBinding2" to { LinearTextBinding2.inflate(inflater, parent, false) },
            "RecyclerDuoBinding" to { RecyclerDuoBinding.inflate(inflater, parent, false) },
            "RecyclerPairBinding" to { RecyclerPairBinding.inflate(inflater, parent, false) },
            "RecyclerPairBinding2" to { RecyclerPairBinding2.inflate(inflater, parent, false) },
            "RelativeRecyclerBinding" to { RelativeRecyclerBinding.inflate(inflater, parent, false) },
            "SingleFrameBinding" to { SingleFrameBinding.inflate(inflater, parent, false) },
            "TextPairBinding" to { TextPairBinding.inflate(inflater, parent, false) },
            "FilterCheckBoxBinding" to { FilterCheckBoxBinding.inflate(inflater, parent) },
            "GiftDiaryBinding (gift diary)" to { GiftDiaryBinding.inflateGiftDiary(inflater, parent) },
            "GiftDiaryBinding (variant list)" to { GiftDiaryBinding.inflatePdVariantRv(inflater, parent) },
            "OtherCategoriesButtonBinding" to { OtherCategoriesButtonBinding.inflate(inflater, parent) },
            "ProductWidgetRecyclerBinding" to { ProductWidgetRecyclerBinding.inflate(inflater, parent) },
            "TooltipHeaderBinding" to { TooltipHeaderBinding.inflateTooltip(inflater) },
            "CardImageBinding2" to { CardImageBinding2.inflate(inflater, parent, false) },
            "FrameImageBinding" to { FrameImageBinding.inflate(inflater, parent, false) },
            "FrameTextBinding" to { FrameTextBinding.inflate(inflater, parent, false) },
            "NetworkImageBinding" to { NetworkImageBinding.inflate(inflater, parent, false) },
            "ProductCardBinding" to { ProductCardBinding.inflate(inflater, parent, false) },
            "SingleTextBinding" to { SingleTextBinding.inflate(inflater, parent, false) },
            "TextPairBinding2" to { TextPairBinding2.inflate(inflater, parent, false) },
            "TextViewBinding" to { TextViewBinding.inflate(inflater, parent, false) },
            "InputFieldBinding" to { InputFieldBinding.inflate(inflater, parent, false) },
            "TopElevationSearchBinding" to { TopElevationSearchBinding.inflate(inflater, parent, false) },
            "HomeImageBinding" to { HomeImageBinding.inflate(inflater, parent) },
            "OrderBannerBinding" to { OrderBannerBinding.inflate(inflater, parent) },
            "OrderSurveyBinding" to { OrderSurveyBinding.inflate(inflater, parent) },
            "HomeFeatureBinding" to { HomeFeatureBinding.inflate(inflater, com.google.android.flexbox.FlexboxLayout(context)) },
        )
        for ((name, inflate) in bindings) {
            val binding = inflate()
            assertNull(name, binding.root.parent)
        }
    }

    @Test
    fun boundChildrenComeFromTheLayoutAndAttachOnlyWhenAsked() {
        val text = LinearTextBinding.inflate(inflater, parent, true)
        assertSame(parent, text.root.parent)
        assertSame(text.root.findViewById<View>(R.id.text), text.text)
        // The merged second form names the same views.
        assertSame(text.text, text.iconStart)
        assertSame(text.root, text.rootView)

        val lists = RelativeRecyclerBinding.inflate(inflater)
        assertSame(lists.list, lists.recyclerView)
        assertTrue(lists.list.parent === lists.root)
    }

    @Test
    fun bindingAViewWithoutTheBoundIdsNamesTheFirstMissingOne() {
        try {
            LinearTextBinding.bind(android.widget.LinearLayout(context))
            fail("bound a layout without its views")
        } catch (e: NullPointerException) {
            assertEquals("Missing required view with ID: com.rallemex.rallemex:id/text", e.message)
        }
    }
}
