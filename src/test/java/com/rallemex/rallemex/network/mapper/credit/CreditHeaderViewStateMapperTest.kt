/*
 * Maps one CreditHeaderResponse through CreditHeaderViewStateMapper twice. The first pass uses an
 * installment count and type the options hold; the second uses values they lack.
 */
package com.rallemex.rallemex.network.mapper.credit

import app.model6.CreditHeaderResponse
import app.model6.CreditSetting
import app.model6.TypeModel
import com.rallemex.data.models.KeyValue
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The credit header keys installment options by position and types by id; a selection the
 * options do not hold falls back to the first option.
 */
class CreditHeaderViewStateMapperTest {

    /**
     * The top-level installment options are 3, 6 and 12, the single setting holds 3 and 6, and the
     * type ids are 4 and 9.
     */
    private fun response(selectedMount: Int, selectedType: Int) = CreditHeaderResponse(
        "/img/bank.png", "Loan", listOf(CreditSetting(5000, 100, listOf(3, 6))),
        5000, 100, 1200, selectedMount, listOf(3, 6, 12), selectedType,
        listOf(TypeModel(4, "Personal"), TypeModel(9, "Vehicle"))
    )

    @Test
    fun selectionsMatchByValueAndFallBackToTheFirstOption() {
        val header = CreditHeaderViewStateMapper().mapTo(response(selectedMount = 6, selectedType = 9)).headerList.single()

        // Key 1 is the position of 6 in the options, not the value itself.
        assertEquals(KeyValue(1, "6"), header.selectedMount)
        assertEquals(KeyValue(9, "Vehicle"), header.selectedType)
        // The setting's own installment list is keyed by position too: 3 at 0, 6 at 1.
        assertEquals(listOf(KeyValue(0, "3"), KeyValue(1, "6")), header.creditSettings.single().mountCount)
        assertEquals("1200", header.selectedAmount)

        // 24 is not an option and type id 1 matches neither 4 nor 9. Both therefore fall back to
        // the first entry: KeyValue(0, "3") and KeyValue(4, "Personal").
        val fallback = CreditHeaderViewStateMapper().mapTo(response(selectedMount = 24, selectedType = 1)).headerList.single()
        assertEquals(KeyValue(0, "3"), fallback.selectedMount)
        assertEquals(KeyValue(4, "Personal"), fallback.selectedType)
    }
}
