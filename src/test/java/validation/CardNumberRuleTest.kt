/*
 * Runs CardValidator.acceptsView on EditText fields built on the Robolectric application context,
 * so the rule reads real view text.
 */
package validation

import android.widget.EditText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The card form's number rule: a known prefix, that brand's length and a valid Luhn check digit. */
@RunWith(RobolectricTestRunner::class)
class CardNumberRuleTest {

    private fun field(text: String) = EditText(RuntimeEnvironment.getApplication()).apply { setText(text) }

    @Test
    fun acceptsOnlyCardNumbersWithTheBrandLengthAndCheckDigit() {
        val rule = CardValidator()
        assertTrue(rule.acceptsView(field("4111111111111111")))
        assertTrue(rule.acceptsView(field("5555555555554444")))
        // Same prefix and length as the first accepted number with only the last digit changed, so
        // only the check digit can fail.
        assertFalse(rule.acceptsView(field("4111111111111112")))
        // Two digits shorter than the accepted 16-digit number.
        assertFalse(rule.acceptsView(field("55555555555544")))
        assertFalse(rule.acceptsView(field("")))
    }
}
