package com.rallemex.corev2.widget

import android.view.ContextThemeWrapper
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The text-field rules the forms rest on: no emoji by default, and no pasting into guarded fields. */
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

    @Test
    fun guardedFieldIgnoresPasteCutAndCopy() {
        val field = CSNoneCopyPasteEditText(context)
        field.setText("1234")
        assertFalse(field.onTextContextMenuItem(android.R.id.paste))
        assertFalse(field.onTextContextMenuItem(android.R.id.cut))
        assertEquals("1234", field.text.toString())
    }
}
