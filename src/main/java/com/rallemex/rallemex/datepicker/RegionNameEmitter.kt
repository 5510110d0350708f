/*
 * Emits a MessageError carrying the region's name. An empty string is used when the region or its
 * name is null.
 */
package com.rallemex.rallemex.datepicker

import com.seltavel.codex.models.RegionDeliveryModel

class RegionNameEmitter(
    private val emit: (DatePickerViewModel2.NextDateResult) -> Unit,
    private val region: RegionDeliveryModel?
) {
    fun run() {
        emit(DatePickerViewModel2.NextDateResult.MessageError(region?.name ?: ""))
    }
}
