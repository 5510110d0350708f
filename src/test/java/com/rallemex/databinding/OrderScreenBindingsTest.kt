package com.rallemex.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.rallemex.rallemex.R
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The orders, reminders, messages and reviews screens' bindings find every view in their layouts. */
@RunWith(RobolectricTestRunner::class)
class OrderScreenBindingsTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)
    private val parent = FrameLayout(context)

    @Test
    fun eachScreenBindingInflatesItsLayout() {
        val bindings: List<Pair<String, () -> ViewBinding>> = listOf(
            "FragmentOrdersPagerBinding" to { FragmentOrdersPagerBinding.inflate(inflater, parent, false) },
            "FragmentGardeLorBinding" to { FragmentGardeLorBinding.inflate(inflater, parent, false) },
            "FragmentCargoTrackWebViewBinding" to { FragmentCargoTrackWebViewBinding.inflate(inflater, parent, false) },
            "FragmentBrareVanBinding" to { FragmentBrareVanBinding.inflate(inflater, parent, false) },
            "FragmentImageConfirmationBinding" to { FragmentImageConfirmationBinding.inflate(inflater, parent, false) },
            "FragmentMyReviewsPagerBinding" to { FragmentMyReviewsPagerBinding.inflate(inflater, parent, false) },
            "FragmentOrderSurveyBinding" to { FragmentOrderSurveyBinding.inflate(inflater, parent, false) },
            "FragmentOrderUpdateBinding" to { FragmentOrderUpdateBinding.inflate(inflater, parent, false) },
            "FragmentReminderDetailBinding" to { FragmentReminderDetailBinding.inflate(inflater, parent, false) },
            "FragmentUserInfoBinding" to { FragmentUserInfoBinding.inflate(inflater, parent, false) },
            "ListItemPastOrdersInfoBinding" to { ListItemPastOrdersInfoBinding.inflate(inflater, parent, false) },
            "LayoutReminderPastOrderCardBinding" to { LayoutReminderPastOrderCardBinding.inflate(inflater, parent, false) },
        )
        for ((name, inflate) in bindings) {
            val binding = try {
                inflate()
            } catch (e: Exception) {
                fail("$name: ${e.message}")
                return
            }
            assertTrue(name, binding.root.parent == null)
        }
    }
}
