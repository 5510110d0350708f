package app.cytalia

import app.model6.CustomerInteractionsResponse

/**
 * Report result keyed by id and emitted through CytaLiaViewModel.reportLiveData.
 */
data class ReportState(
    val id: String,
    val response: CustomerInteractionsResponse,
)
