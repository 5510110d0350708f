/*
 * Holds one home page section as mapped by Moshi from the JSON keys in its annotations, along with
 * on-screen selection state and a countdown helper. getRemainingMillis reads countDownDateTime and
 * returns the time still left before that moment, or null. The countdown field is a var, so
 * callers can replace the target time after the section is parsed.
 */
package app.model6

import com.squareup.moshi.Json
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

data class HomeSectionsViewModel(
    @Json(name = "name")
    val name: String,
    @Json(name = "title")
    val title: String,
    @Json(name = "type")
    val type: Int,
    @Json(name = "segmentType")
    val segmentType: Int,
    @Json(name = "ratio")
    val ratio: Double,
    @Json(name = "elements")
    val elements: List<HomeSectionElement>,
    @Json(name = "products")
    val products: List<ProductViewModel>,
    @Json(name = "id")
    val id: Int,
    @Json(name = "link")
    val link: String,
    @Json(name = "countDownDateTime")
    var countDownDateTime: String?,
    @Json(name = "position")
    val position : String
) {
    /**
     * Declared in the class body, so it is not part of equals, hashCode or copy, and a copied
     * section starts again at 0.
     */
    var selectedIndex = 0

    // Milliseconds left until countDownDateTime, or null when it is missing, unparsable or already past.
    fun getRemainingMillis() : Long? {
        if (countDownDateTime.isNullOrEmpty()) {
            return null
        }

        try {
            // The string must be day-month-year with a time and a numeric zone offset, and the
            // parsed Z offset sets the instant.
            val countDownDateTimeFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss Z")
            countDownDateTimeFormat.timeZone = TimeZone.getDefault()

            val countDownDateTime = countDownDateTimeFormat.parse(countDownDateTime!!)

            val today = Date(System.currentTimeMillis())
            // If the target is 5000 ms after now, this returns 5000; a target equal to or earlier
            // than now gives null.
            return if ((countDownDateTime?.time ?: 0) - today.time > 0)
                (countDownDateTime?.time ?: 0) - today.time
            else
                null
        } catch (e: ParseException) {
            // Only a parse failure is caught here; it is logged and the method returns null below.
            e.printStackTrace()
        }
        return null
    }
}
