/*
 * Binds the past-order reminder card, a MaterialCardView root holding four text views and two
 * Material buttons, so callers fill the texts and attach click listeners through final fields.
 * Both inflate overloads end in bind, which checks each child in declaration order and throws on
 * the first one absent. The root must be a MaterialCardView, since bind casts it to that type.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/layout_reminder_past_order_card.
 */
public final class LayoutReminderPastOrderCardBinding implements ViewBinding {
    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final TextView warnInfo;

    @NonNull
    public final TextView showAll;

    @NonNull
    public final TextView receiverName;

    @NonNull
    public final TextView reminderDate;

    @NonNull
    public final MaterialButton addReminder;

    @NonNull
    public final MaterialButton seeDetail;

    private LayoutReminderPastOrderCardBinding(@NonNull MaterialCardView rootView, @NonNull TextView warnInfo, @NonNull TextView showAll, @NonNull TextView receiverName, @NonNull TextView reminderDate, @NonNull MaterialButton addReminder, @NonNull MaterialButton seeDetail) {
        this.rootView = rootView;
        this.warnInfo = warnInfo;
        this.showAll = showAll;
        this.receiverName = receiverName;
        this.reminderDate = reminderDate;
        this.addReminder = addReminder;
        this.seeDetail = seeDetail;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutReminderPastOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutReminderPastOrderCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here even when attaching, so the root is added exactly once below;
        // the parent still supplies layout params for the card.
        View root = inflater.inflate(R.layout.layout_reminder_past_order_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutReminderPastOrderCardBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order, warnInfo first and seeDetail last. Because id is reused, a
        // layout lacking both showAll and addReminder reports only showAll.
        int id;
        id = R.id.warnInfo;
        TextView warnInfo = rootView.findViewById(id);
        if (warnInfo == null) {
            throw missing(rootView, id);
        }
        id = R.id.showAll;
        TextView showAll = rootView.findViewById(id);
        if (showAll == null) {
            throw missing(rootView, id);
        }
        id = R.id.receiverName;
        TextView receiverName = rootView.findViewById(id);
        if (receiverName == null) {
            throw missing(rootView, id);
        }
        id = R.id.reminderDate;
        TextView reminderDate = rootView.findViewById(id);
        if (reminderDate == null) {
            throw missing(rootView, id);
        }
        // The two buttons are assigned as MaterialButton, so views with these IDs must be of that
        // type or a subclass, otherwise the assignment throws ClassCastException.
        id = R.id.addReminder;
        MaterialButton addReminder = rootView.findViewById(id);
        if (addReminder == null) {
            throw missing(rootView, id);
        }
        id = R.id.seeDetail;
        MaterialButton seeDetail = rootView.findViewById(id);
        if (seeDetail == null) {
            throw missing(rootView, id);
        }
        return new LayoutReminderPastOrderCardBinding((MaterialCardView) rootView, warnInfo, showAll, receiverName, reminderDate, addReminder, seeDetail);
    }

    /**
     * Returns rather than throws the exception, so each call site can write throw missing(...),
     * which lets the compiler see that bind's failure branches end.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
