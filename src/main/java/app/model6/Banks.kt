/*
 * Wrapper for a JSON object whose banks key holds the bank entries.
 */
package app.model6

import com.squareup.moshi.Json

data class Banks(
    @field:Json(name = "banks")
    val banks: List<BankItem>
)
