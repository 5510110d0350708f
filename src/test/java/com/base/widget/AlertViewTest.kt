/*
 * Sets states on CSAlertView and checks its four typed child views. Only the view whose id matches
 * the alert type is shown, and it carries the state's text. Each new state hides the view shown
 * before it.
 */
package com.base.widget

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import app.additionalproduct.AlertState
import com.rallemex.rallemex.R
import com.rallemex.rallemex.network.model.AlertType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The alert box the screens show their notices in: one style at a time, with the notice's text. */
@RunWith(RobolectricTestRunner::class)
class AlertViewTest {

    /**
     * Views built from this context get the app's theme.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    @Test
    fun onlyTheViewOfTheStatesTypeShowsItsText() {
        val alert = CSAlertView(context, null)

        // DANGER maps to the child with id danger; the info, success and warning children must all
        // be GONE.
        alert.state = AlertState(AlertType.DANGER, "Card declined")

        val danger = alert.findViewById<TextView>(R.id.danger)
        assertEquals(View.VISIBLE, danger.visibility)
        assertEquals("Card declined", danger.text.toString())
        for (id in intArrayOf(R.id.info, R.id.success, R.id.warning)) {
            assertEquals(View.GONE, alert.findViewById<View>(id).visibility)
        }

        alert.state = AlertState(AlertType.SUCCESS, "Saved")
        // Once the type changes, the danger view shown before is hidden.
        assertEquals(View.GONE, danger.visibility)
        assertEquals(View.VISIBLE, alert.findViewById<View>(R.id.success).visibility)

        // The new text reaches the warning view too, so the text follows each state and not only
        // the first.
        alert.state = AlertState(AlertType.WARNING, "Delivery may be late")
        assertEquals("Delivery may be late", alert.findViewById<TextView>(R.id.warning).text.toString())
    }
}
