package app.format

import android.os.Looper
import com.rallemex.rallemex.network.model.order.OrderCustomizeProduct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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
        repeat(100) {
            if (adapter.currentList.first() != first) return@repeat
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(listOf(second, third, first), adapter.currentList)
    }
}
