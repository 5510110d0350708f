package app.model6

import com.seltavel.codex.models.HomeSectionElementViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** Home paging keeps at most 100 elements a page: the section that crosses the cap is split. */
class LimitedListBufferTest {

    private fun section(id: Int, size: Int) = HomeSectionsViewModel(
        "s$id", "Section $id", 1, 0, 1.0, List(size) { HomeSectionElementViewModel() },
        emptyList(), id, "/s/$id", null, "top"
    )

    @Test
    fun theSectionCrossingTheCapIsSplitAndItsRestComesBack() {
        val buffer = LimitedListBuffer()

        assertNull(buffer.addWithLimit(section(1, 95)))
        val rest = buffer.addWithLimit(section(2, 8))!!

        assertEquals(100, buffer.count)
        assertEquals(listOf(95, 5), buffer.itemsView.map { it.elements.size })
        assertEquals(3, rest.elements.size)
        assertEquals(2, rest.id)

        // A full page keeps an empty copy and hands every element back.
        val all = buffer.addWithLimit(section(3, 4))!!
        assertEquals(listOf(95, 5, 0), buffer.itemsView.map { it.elements.size })
        assertEquals(4, all.elements.size)
    }
}
