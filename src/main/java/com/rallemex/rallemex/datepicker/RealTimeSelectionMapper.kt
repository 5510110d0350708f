/*
 * Pairs the fixed selection model with each incoming Optional real-time model. The output has the
 * input shape that DisplayStateMapper takes.
 */
package com.rallemex.rallemex.datepicker

import com.seltavel.codex.models.ProductSelectionViewModel
import java.util.Optional

class RealTimeSelectionMapper(
    private val selection: ProductSelectionViewModel
) : (Optional<ProductDetailRealTimeModel>) -> Pair<ProductSelectionViewModel, Optional<ProductDetailRealTimeModel>> {
    override fun invoke(
        optRealTime: Optional<ProductDetailRealTimeModel>
    ): Pair<ProductSelectionViewModel, Optional<ProductDetailRealTimeModel>> {
        return selection to optRealTime
    }
}
