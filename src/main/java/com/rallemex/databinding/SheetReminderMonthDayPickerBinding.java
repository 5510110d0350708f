/*
 * Binds sheet_reminder_month_day_picker: month and day NumberPickerViews, each with its
 * MaterialCardView, a plain View under dayPickerDisabler, and a save MaterialButton, all under a
 * LinearLayout root. The inflate overloads create the tree and pass it to bind. bind resolves the
 * six IDs in a fixed order and builds the holder, or throws the exception from missing for the
 * first absent ID.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.views.NumberPickerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_reminder_month_day_picker.
 */
public final class SheetReminderMonthDayPickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialCardView monthPickerCard;

    @NonNull
    public final NumberPickerView monthPicker;

    @NonNull
    public final MaterialCardView dayPickerCard;

    @NonNull
    public final NumberPickerView dayPicker;

    /**
     * Typed only as View, so any view class with this ID is accepted.
     */
    @NonNull
    public final View dayPickerDisabler;

    @NonNull
    public final MaterialButton save;

    private SheetReminderMonthDayPickerBinding(@NonNull LinearLayout rootView, @NonNull MaterialCardView monthPickerCard, @NonNull NumberPickerView monthPicker, @NonNull MaterialCardView dayPickerCard, @NonNull NumberPickerView dayPicker, @NonNull View dayPickerDisabler, @NonNull MaterialButton save) {
        this.rootView = rootView;
        this.monthPickerCard = monthPickerCard;
        this.monthPicker = monthPicker;
        this.dayPickerCard = dayPickerCard;
        this.dayPicker = dayPicker;
        this.dayPickerDisabler = dayPickerDisabler;
        this.save = save;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetReminderMonthDayPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetReminderMonthDayPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the returned view is the layout root. When attachToParent is
        // true, parent must be non-null.
        View root = inflater.inflate(R.layout.sheet_reminder_month_day_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetReminderMonthDayPickerBinding bind(@NonNull View rootView) {
        // Order is monthPickerCard, monthPicker, dayPickerCard, dayPicker, dayPickerDisabler,
        // save. The first null ends the method, so, for example, a missing monthPicker means no
        // day-side view is searched.
        int id;
        id = R.id.monthPickerCard;
        MaterialCardView monthPickerCard = rootView.findViewById(id);
        if (monthPickerCard == null) {
            // missing returns the exception, and throwing it here lets the compiler treat the path
            // as finished.
            throw missing(rootView, id);
        }
        id = R.id.monthPicker;
        // The generic lookup is cast to NumberPickerView. A different class under this ID throws
        // ClassCastException rather than producing null.
        NumberPickerView monthPicker = rootView.findViewById(id);
        if (monthPicker == null) {
            throw missing(rootView, id);
        }
        id = R.id.dayPickerCard;
        MaterialCardView dayPickerCard = rootView.findViewById(id);
        if (dayPickerCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.dayPicker;
        NumberPickerView dayPicker = rootView.findViewById(id);
        if (dayPicker == null) {
            throw missing(rootView, id);
        }
        id = R.id.dayPickerDisabler;
        View dayPickerDisabler = rootView.findViewById(id);
        if (dayPickerDisabler == null) {
            throw missing(rootView, id);
        }
        id = R.id.save;
        MaterialButton save = rootView.findViewById(id);
        if (save == null) {
            throw missing(rootView, id);
        }
        // The root cast throws ClassCastException if the given view is not a LinearLayout.
        return new SheetReminderMonthDayPickerBinding((LinearLayout) rootView, monthPickerCard, monthPicker, dayPickerCard, dayPicker, dayPickerDisabler, save);
    }

    /**
     * Builds, without throwing, a NullPointerException naming the ID's package:type/name resource.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
