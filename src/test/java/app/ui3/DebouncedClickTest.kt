/*
 * Checks DebouncedClickListener by clicking a real View twice in a row, then once more after
 * pushing the recorded click time back.
 */
package app.ui3

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rule every button of the app rests on: a double tap runs its action once. */
@RunWith(RobolectricTestRunner::class)
class DebouncedClickTest {

    @Test
    fun secondClickWithin500msIsDroppedAndALaterOneRuns() {
        val view = View(RuntimeEnvironment.getApplication())
        var clicks = 0
        val listener = object : DebouncedClickListener() {
            override fun onSafeClick(v: View) {
                clicks++
            }
        }
        view.setOnClickListener(listener)

        view.performClick()
        view.performClick()
        assertEquals(1, clicks)

        // Moving lastClickTime back 501 ms puts the last click outside the window without
        // sleeping.
        listener.lastClickTime -= 501
        view.performClick()
        assertEquals(2, clicks)
    }
}
