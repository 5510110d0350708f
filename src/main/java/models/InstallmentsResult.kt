package models

import app.model6.Installment

/**
 * The installments answer for one card bin: [installment] once the bin was long enough to ask,
 * or only [canShowAllInstallments] while fewer than six digits were entered.
 */
data class InstallmentsResult(
    val canShowAllInstallments: Boolean = false,
    val installment: Installment? = null
)
