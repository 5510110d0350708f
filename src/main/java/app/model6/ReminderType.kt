/*
 * One reminder type, given as an integer key and its string value.
 */
package app.model6

import com.squareup.moshi.Json

data class ReminderType(
    @field:Json(name = "key")
    private val key: Int,
    @field:Json(name = "value")
    private val value: String,
) {
    fun getKeyValue(): Int = key
    fun getValueValue(): String = value
}
