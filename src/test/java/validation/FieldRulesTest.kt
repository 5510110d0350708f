/*
 * Puts text into views built on the Robolectric application context and checks each rule's
 * acceptsView. For LengthRule it also checks which message resolveLabel returns. That label
 * follows the most recent check, so each assertEquals must come right after the acceptsView call
 * it describes.
 */
package validation

import android.view.ContextThemeWrapper
import android.widget.EditText
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The form field rules that the sign-up, address and payment forms check their inputs with. */
@RunWith(RobolectricTestRunner::class)
class FieldRulesTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun field(text: String) = EditText(context).apply { setText(text) }

    @Test
    fun emailPhoneAndPasswordRulesAcceptOnlyWellFormedInput() {
        val email = EmailValidator()
        // Surrounding spaces are accepted, while blank text is rejected.
        assertTrue(email.acceptsView(field("  jane.doe@shop.example ")))
        assertFalse(email.acceptsView(field("jane.doe@")))
        assertFalse(email.acceptsView(field("   ")))

        val phone = PhoneValidator(null)
        assertTrue(phone.acceptsView(field("05321234567")))
        assertTrue(phone.acceptsView(field("5321234567")))
        // Eleven digits with a leading 0 and ten without pass, but ten digits that start with 0
        // fail.
        assertFalse(phone.acceptsView(field("0532123456")))

        assertTrue(PasswordLengthValidator(longLimit = false).acceptsView(field("abc")))
        // With longLimit false even "abc" passes, while the longLimit true rule rejects " abcdefg
        // ".
        assertFalse(PasswordLengthValidator(longLimit = true).acceptsView(field(" abcdefg ")))
    }

    @Test
    fun lengthRuleTellsEmptyTooShortAndTooLongApart() {
        val rule = LengthRule(minLength = 3, customMessage = "required", maxLength = 5)
        // Whitespace-only input counts as empty and yields the custom message rather than the
        // minimum-length one.
        assertFalse(rule.acceptsView(field("  ")))
        assertEquals("required", rule.resolveLabel(context))

        assertFalse(rule.acceptsView(field("ab")))
        // "ab" is 2 characters, below the minimum of 3, so the min message is formatted with 3.
        assertEquals(context.getString(com.rallemex.rallemex.R.string.validation_required_min_x, 3), rule.resolveLabel(context))

        assertFalse(rule.acceptsView(field("abcdef")))
        // "abcdef" is 6 characters, above the maximum of 5, so the max message is formatted with
        // 5.
        assertEquals(context.getString(com.rallemex.rallemex.R.string.validation_required_max_x, 5), rule.resolveLabel(context))

        assertTrue(rule.acceptsView(field("abcd")))
    }

    @Test
    fun prefixedPhoneRuleAcceptsAFullNumberTypedIntoAFieldWithoutAPrefix() {
        // TextInputLayout refuses to build without a Material Components theme, so the context is
        // wrapped in one.
        val themed = ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light)
        val layout = TextInputLayout(themed).apply { addView(TextInputEditText(themed).apply { setText("05321234567") }) }
        // The rule is handed the layout, not the edit text, and still reads the number typed into
        // the inner field.
        assertTrue(PrefixedPhoneValidator("invalid", "empty").acceptsView(layout))
    }
}
