package app.model6

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The collections sheet's diff: a row keeps its place by its collection and redraws when its name, membership or loading changes. */
class CollectionStateDiffTest {

    private fun state(guid: String, name: String, inCollection: Boolean, loading: Boolean) =
        CollectionState(Collection2(guid, name, 0, 0, null, false, true, false, null, inCollection), loading)

    @Test fun aRowMatchesByItsCollectionAndRedrawsWhenItsNameOrFlagsChange() {
        val diff = CollectionState.diffCallback
        val shown = state("g1", "Roses", false, false)
        val changed = listOf(state("g1", "Roses", false, true), state("g1", "Roses", true, false), state("g1", "Birthday", false, false))

        changed.forEach { assertTrue(diff.areItemsTheSame(shown, it)) }
        changed.forEach { assertFalse(diff.areContentsTheSame(shown, it)) }
        assertTrue(diff.areContentsTheSame(shown, state("g1", "Roses", false, false)))
        assertFalse(diff.areItemsTheSame(shown, state("g2", "Roses", false, false)))
    }
}
