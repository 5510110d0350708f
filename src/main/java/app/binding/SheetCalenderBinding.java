/*
 * Creates or binds the calendar sheet's layout and returns its four child views together with the
 * LinearLayout root. Both inflate overloads end in bind, which uses a labeled block. Any lookup
 * that returns null breaks out of the block, and the code after it turns the id last tried into a
 * NullPointerException carrying that resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.haibin.calendarview.CalendarView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_calender: the delivery date calendar sheet: the month name between its arrows, then the calendar.
 */
public final class SheetCalenderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView previousMonth;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final ImageView nextMonth;

    @NonNull
    public final CalendarView calendarView;

    private SheetCalenderBinding(@NonNull LinearLayout rootView, @NonNull ImageView previousMonth, @NonNull TextView monthText, @NonNull ImageView nextMonth, @NonNull CalendarView calendarView) {
        this.rootView = rootView;
        this.previousMonth = previousMonth;
        this.monthText = monthText;
        this.nextMonth = nextMonth;
        this.calendarView = calendarView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetCalenderBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached, without layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetCalenderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only lends layout params here; attaching is done below and needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.sheet_calender, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCalenderBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup and keeps the failing id after a break. For example,
        // if previousMonth and monthText exist but nextMonth does not, the message names nextMonth
        // and calendarView is never looked up.
        int id;
        missingId: {
            id = R.id.previousMonth;
            ImageView previousMonth = rootView.findViewById(id);
            if (previousMonth == null) {
                break missingId;
            }
            id = R.id.monthText;
            TextView monthText = rootView.findViewById(id);
            if (monthText == null) {
                break missingId;
            }
            id = R.id.nextMonth;
            ImageView nextMonth = rootView.findViewById(id);
            if (nextMonth == null) {
                break missingId;
            }
            id = R.id.calendarView;
            CalendarView calendarView = rootView.findViewById(id);
            if (calendarView == null) {
                break missingId;
            }
            // Reached only when all four views were found; the cast requires a LinearLayout root.
            return new SheetCalenderBinding((LinearLayout) rootView, previousMonth, monthText, nextMonth, calendarView);
        }
        // The String missingId shares its name with the label, which Java allows because labels
        // live in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
