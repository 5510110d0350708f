/*
 * Carries a month and day pair to the reminder month-day sheet action, writing both as ints into a
 * new Bundle. equals, hashCode and toString all use both values.
 */
package app.navigation.directions;

import android.os.Bundle;

import com.rallemex.rallemex.R;

import androidx.navigation.NavDirections;

public final class ReminderMonthDaySheetAction implements NavDirections {
    public final int day;
    public final int month;

    /**
     * Takes month before day, although the fields are declared day first, so callers must pass
     * month first. Neither value is range-checked, so any int passes through.
     */
    public ReminderMonthDaySheetAction(int month, int day) {
        this.month = month;
        this.day = day;
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("month", this.month);
        result.putInt("day", this.day);
        return result;
    }

    @Override
    public int getActionId() {
        return R.id.action_global_reminderMonthDaySheet;
    }

    @Override
    public boolean equals(Object obj) {
        boolean equal;
        if (this != obj) {
            equal = false;
            if (obj instanceof ReminderMonthDaySheetAction) {
                ReminderMonthDaySheetAction reminderMonthDaySheetAction = (ReminderMonthDaySheetAction) obj;
                if (this.month == reminderMonthDaySheetAction.month && this.day == reminderMonthDaySheetAction.day) {
                    equal = true;
                }
            }
        } else {
            equal = true;
        }
        return equal;
    }

    @Override
    public int hashCode() {
        // Month is weighted by 31, so month=3, day=14 gives 3*31+14 = 107. The pair month=2,
        // day=45 also gives 62+45 = 107, and equals still tells the two apart.
        return (Integer.hashCode(this.month) * 31) + Integer.hashCode(this.day);
    }

    @Override
    public String toString() {
        return "ActionGlobalReminderMonthDaySheet(month=" + this.month + ", day=" + this.day + ")";
    }
}
