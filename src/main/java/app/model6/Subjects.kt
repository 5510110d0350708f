/*
 * Wraps the non-null JSON subjects list of Subject items.
 */
package app.model6

import com.rallemex.rallemex.network.model.Subject
import com.squareup.moshi.Json

data class Subjects(
    @Json(name = "subjects")
    private val subjects: List<Subject>
) {
    val subjectList get() = subjects
}
