package sheet

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The month/day picker sheet's arguments: the day and month positions it opens at (0 is the
 * "unknown" entry of each picker).
 */
data class ReminderMonthDayViewModel(
    val selectedDay: Int = 0,
    val selectedMonth: Int = 0
) : NavArgs {

    companion object {
        /** Missing keys give position 0. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReminderMonthDayViewModel {
            bundle.classLoader = ReminderMonthDayViewModel::class.java.classLoader
            return ReminderMonthDayViewModel(
                bundle.getInt("day", 0),
                bundle.getInt("month", 0)
            )
        }
    }
}
