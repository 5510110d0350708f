package app.alerter

import org.junit.Assert.assertEquals
import org.junit.Test

/** The alert state prints its text, cancellable flag and description in field order. */
class ViewStateTest {

    @Test fun toStringListsTextFlagAndDescription() {
        val state = ViewState("Saved", "All done", 7, true, 3)
        assertEquals(
            "ViewState(icon=7, iconTint=-1, lineColor=3, backgroundColor=17170443, text=Saved, " +
                "textColor=2131100032, isCancellable=true, desc=All done)",
            state.toString()
        )
    }
}
