package app.refund

import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The refund flow's confirm step, asked for its action through the dialog params. */
@RunWith(RobolectricTestRunner::class)
class ConfirmStepTest {

    @Test
    fun theConfirmStepHasNoCancelAction() {
        val confirm: IssueDialogParams = ConfirmStep
        assertNull(confirm.action)
    }
}
