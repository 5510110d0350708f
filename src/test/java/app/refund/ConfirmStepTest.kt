package app.refund

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The refund flow's two steps, asked for their action through the dialog params. */
@RunWith(RobolectricTestRunner::class)
class ConfirmStepTest {

    @Test
    fun theConfirmStepHasNoCancelActionAndACancelStepIsItsOwn() {
        val confirm: IssueDialogParams = ConfirmStep
        assertNull(confirm.action)
        val cancel: IssueDialogParams = CancelStep(2)
        assertEquals(CancelStep(2), cancel.action)
    }
}
