package app.cytalia

import app.model6.CustomerInteractionsResponse

/** A like request's response data, for the question it was sent for. */
data class LikeResultEvent(
    val id: String,
    val data: CustomerInteractionsResponse
)
