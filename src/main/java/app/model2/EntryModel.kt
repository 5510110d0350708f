/*
 * Holds an entry's id, sequence and revenue, plus optional dynamic URL id and keyword.
 */
package app.model2

data class EntryModel(
    var id: String,
    var sequence: Int,
    var revenue: Double,
    val dynamicUrlId: Int?,
    val keyword: String?
)
