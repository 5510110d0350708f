package dates

import app.additionalproduct.CustomItem
import com.rallemex.data.models.AbsDropDownModel
import java.util.Calendar

/** How many years from this one a card expiry can be picked from. */
private const val EXPIRY_YEAR_COUNT = 15

/**
 * The expiry months of a card form, "01" to "12"; each key is the month number.
 */
fun monthItems(): List<AbsDropDownModel> =
    (1..12).map { month -> CustomItem(month, String.format("%02d", month)) }

/**
 * The expiry years of a card form, from this year on; each key and text is the year.
 */
fun yearItems(): List<AbsDropDownModel> {
    val thisYear = Calendar.getInstance().get(Calendar.YEAR)
    return (thisYear until thisYear + EXPIRY_YEAR_COUNT).map { year -> CustomItem(year, year.toString()) }
}
