/*
 * Builds spannables through RichTextBuilder and checks both the text produced and where each span
 * starts and ends. A bullet turns its margins into spaces around one bullet character.
 * Background-styled text gets a single leading padding space whose width comes from the style, and
 * the colour and background spans are kept off that space.
 */
package app.spans

import android.graphics.Color
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rich text rows of the order and refund sheets: how bullets and background-styled text are spanned. */
@RunWith(RobolectricTestRunner::class)
class RichTextBuilderTest {

    @Test fun aBulletIsPaddedByItsMarginsAndOnlyTheBulletCarriesTheSpan() {
        // startMargin 10 and endMargin 12 give 2 spaces before the bullet and 3 after it.
        val text = RichTextBuilder.buildSpannable(Bullet(6, Color.RED, 10, 12))

        assertEquals("  \u2022   ", text.toString())
        // The span covers only the bullet character, index 2 to 3, and not the padding spaces.
        val bullet = text.getSpans(0, text.length, BulletSpan::class.java).single()
        assertEquals(2, text.getSpanStart(bullet))
        assertEquals(3, text.getSpanEnd(bullet))
        assertEquals(6, bullet.gapWidth)
    }

    @Test fun backgroundTextGetsALeadingSpaceWideAsItsMarginAndPaddingWithTheStylesOnTheTextOnly() {
        val item = TextItem().apply {
            value = "Sale"
            textColor = Color.BLUE
            background = BackgroundStyle(Color.YELLOW, 4f, 1, 3, 2)
        }
        val text = RichTextBuilder.buildSpannable(item)

        assertEquals(" Sale", text.toString())
        val space = text.getSpans(0, text.length, PaddingSpan::class.java).single()
        assertEquals(0, text.getSpanStart(space))
        assertEquals(1, text.getSpanEnd(space))
        // marginLeft 2 plus horizontal padding 3.
        assertEquals(5, space.padding)
        // Both the background span and the text colour span cover indices 1 to 5, the four letters
        // of Sale, which leaves the padding space unstyled.
        for (span in listOf(text.getSpans(0, text.length, RoundedBackgroundSpan::class.java).single(),
                text.getSpans(0, text.length, ForegroundColorSpan::class.java).single())) {
            assertEquals(1, text.getSpanStart(span))
            assertEquals(5, text.getSpanEnd(span))
        }
    }
}
