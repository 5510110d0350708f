package dates

import app.text2.DateUtils
import java.util.Date
import org.threeten.bp.LocalDate

/** This date's day in the device's time zone. */
fun Date.dateToLocalDate(): LocalDate = DateUtils.dateToLocalDate(this)
