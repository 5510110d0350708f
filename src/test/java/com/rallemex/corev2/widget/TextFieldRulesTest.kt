package com.rallemex.corev2.widget

import android.view.ContextThemeWrapper
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The text-field rule the forms rest on: no emoji unless a field allows them. */
@RunWith(RobolectricTestRunner::class)
class TextFieldRulesTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun inputFieldDropsEverythingFromTheFirstEmojiOn() {
        val field = CSTextInputEditText(context)
        field.setText("ok\uD83D\uDE00 more")
        assertEquals("ok", field.text.toString())

        // Filters set later still get the emoji filter.
        field.filters = arrayOf()
        field.setText("a\uD83D\uDE00")
        assertEquals("a", field.text.toString())
    }
}
