/*
 * Installment state where every field is fixed except saveCard, which can change.
 */
package app.token

import com.rallemex.rallemex.network.model.order.PriceViewModel

data class InstallmentUIState(
    val price: PriceViewModel,
    val installments: List<*>,
    val hideCVV: Boolean,
    val hideCardPermission: Boolean,
    var saveCard: Boolean
)
