package com.rallemex.rallemex.network.model

import com.seltavel.codex.models.CustomerTypeJsonAdapter
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The enum adapters never fail a parse: a JSON null or an unknown code becomes the fallback
 * constant, and the reader is left past the value.
 */
class LenientAdaptersTest {

    @Test
    fun customerTypeFallsBackToUnknown() {
        for (adapter in listOf(CustomerTypeAdapter(), CustomerTypeJsonAdapter())) {
            assertEquals(CustomerType.Corporate, adapter.fromJson("2"))
            assertEquals(CustomerType.Unknown, adapter.fromJson("null"))
            assertEquals(CustomerType.Unknown, adapter.fromJson("99"))
            assertEquals("0", adapter.toJson(null))
        }
    }

    @Test
    fun deactivateStatusFallsBackToError() {
        val adapter = CustomerDeactivateStatusAdapter()
        assertEquals(CustomerDeactivateStatus.Redirect, adapter.fromJson("3"))
        assertEquals(CustomerDeactivateStatus.Error, adapter.fromJson("null"))
        assertEquals(CustomerDeactivateStatus.Error, adapter.fromJson("42"))
    }
}
