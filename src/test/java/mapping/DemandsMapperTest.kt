package mapping

import app.model6.DemandBranch
import app.model6.DemandChat
import app.model6.DemandProduct
import app.model6.DemandStatus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The demands list: each chat of a page becomes a row with its card state and links. */
@RunWith(RobolectricTestRunner::class)
class DemandsMapperTest {
    @Test fun aChatBecomesADemandRow() {
        val chat = DemandChat(
            id = 7,
            orderDetailLink = "order/7",
            issueDetailLink = "issue/7",
            branch = DemandBranch("Shop A", "branch/1"),
            updateDate = "01.02.2026",
            product = DemandProduct("Roses", "product/3", "img/3.png"),
            orderItemId = 42,
            demandReason = "Late delivery",
            demandStatus = DemandStatus(1, "Open", "#FF0000", "#00FF00"),
            bullet = true,
        )

        val row = DemandsMapper.toItems(listOf(chat)).single()

        assertEquals("Shop A", row.state.branchName)
        assertEquals("42", row.state.orderNo)
        assertEquals("Open", row.state.demandStatusText)
        assertEquals(0xFF00FF00.toInt(), row.state.demandStatusTextColor)
        assertEquals(true, row.state.isBullet)
        assertEquals("order/7", row.detailLink)
        assertEquals("product/3", row.productLink)
        // Without a demand link the issue link is the detail to open.
        assertEquals("issue/7", row.demandDetailLink)
    }
}
