/*
 * Submits three personalization rows, reports a drag from position 0 to 2 through onRangeChanged,
 * and waits with settle until the list's first row changes.
 */
package app.format

import com.rallemex.rallemex.network.model.order.OrderCustomizeProduct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.settle

/** The personalization preview's rows: a row dragged to another place moves there. */
@RunWith(RobolectricTestRunner::class)
class CustomizePreviewAdapterTest {

    @Test fun aRowDraggedDownMovesThereAndTheOthersMoveUp() {
        val adapter = CustomizePreviewAdapter(ItemDiffCallback())
        val first = OrderCustomizeProduct(1, null, false, "Name", "Ann")
        val second = OrderCustomizeProduct(1, null, false, "City", "Rome")
        val third = OrderCustomizeProduct(1, null, false, "Note", "Hi")
        adapter.submitList(listOf(first, second, third))

        adapter.onRangeChanged(0, 2)
        settle { adapter.currentList.first() != first }

        // The dragged row lands last, and the two rows after it each move up one place.
        assertEquals(listOf(second, third, first), adapter.currentList)
    }
}
