/*
 * Week header for the calendar view. It inflates its day-name layout, relabels each child TextView
 * when the week start changes, and moves the selected state from the previously selected child to
 * the child for the picked date.
 */
package com.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.rallemex.rallemex.R;
import com.haibin.calendarview.AL;
import com.haibin.calendarview.Calendar;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

import java.util.Locale;

@Keep
public class CalendarWeekBar extends AL {
    /**
     * Starts at 0, so the first selection clears child 0 before marking the new child.
     */
    private int mPreSelectedIndex;

    public CalendarWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.calendar_week_bar, this, true);
    }

    // Maps a column index to a short localized day name; the day index is shifted by the week start mode
    private String getWeekString(int index, int weekStart) {
        TextStyle textStyle = TextStyle.SHORT;
        int lastIndex = 6;
        // With mode 1, index 0 gives SUNDAY and index 1 gives MONDAY. plus wraps around the week,
        // so index 6 gives SATURDAY.
        if (weekStart == 1) {
            DayOfWeek dayOfWeek = DayOfWeek.SUNDAY.plus(index);
            // The locale is read from the current configuration on every call, so labels follow a
            // locale change when they are next rebuilt.
            Locale locale = getContext().getResources().getConfiguration().locale;
            return dayOfWeek.getDisplayName(textStyle, locale);
        } else if (weekStart != 2) {
            DayOfWeek dayOfWeek2 = DayOfWeek.SATURDAY.plus(index);
            Locale locale2 = getContext().getResources().getConfiguration().locale;
            return dayOfWeek2.getDisplayName(textStyle, locale2);
        } else {
            // With mode 2, index 0 gives MONDAY. DayOfWeek.of accepts only 1 to 7, so an index
            // outside 0 to 6 throws a DateTimeException here.
            DayOfWeek dayOfWeek3 = DayOfWeek.of(index + 1);
            Locale locale3 = getContext().getResources().getConfiguration().locale;
            return dayOfWeek3.getDisplayName(textStyle, locale3);
        }
    }

    @Override
    public void onDateSelected(Calendar calendar, int weekStart, boolean selected) {
        getChildAt(this.mPreSelectedIndex).setSelected(false);
        // The new index is stored after selection, so the next call unselects this child.
        int viewIndexByCalendar = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(viewIndexByCalendar).setSelected(true);
        this.mPreSelectedIndex = viewIndexByCalendar;
    }

    @Override
    public void onWeekStartChange(int weekStart) {
        // Labels every child by position, so the inflated layout must hold only TextViews. In mode
        // 2 there must be no more than seven of them.
        for (int index = 0; index < getChildCount(); index++) {
            ((TextView) getChildAt(index)).setText(getWeekString(index, weekStart));
        }
    }
}
