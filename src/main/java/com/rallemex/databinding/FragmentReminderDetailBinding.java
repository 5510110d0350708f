/*
 * Binds the reminder detail form: name and date text fields, the special day list, an included
 * country-and-phone layout as a nested binding, an email/SMS checkbox, and send and delete
 * buttons. bind resolves the seven ids in a fixed order and throws the exception built by missing
 * for the first absent one. Both inflate overloads pass their root to bind. The root must be a
 * LinearLayout.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_reminder_detail.
 */
public final class FragmentReminderDetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextInputEditText nameSurname;

    @NonNull
    public final TextInputEditText date;

    @NonNull
    public final RecyclerView specialDayNames;

    @NonNull
    public final LayoutCountryWithPhoneBinding countryWithPhone;

    @NonNull
    public final CheckBox emailSms;

    @NonNull
    public final MaterialButton send;

    @NonNull
    public final MaterialButton delete;

    private FragmentReminderDetailBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText nameSurname, @NonNull TextInputEditText date, @NonNull RecyclerView specialDayNames, @NonNull LayoutCountryWithPhoneBinding countryWithPhone, @NonNull CheckBox emailSms, @NonNull MaterialButton send, @NonNull MaterialButton delete) {
        this.rootView = rootView;
        this.nameSurname = nameSurname;
        this.date = date;
        this.specialDayNames = specialDayNames;
        this.countryWithPhone = countryWithPhone;
        this.emailSms = emailSms;
        this.send = send;
        this.delete = delete;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentReminderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentReminderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; attaching is done afterwards, and only when asked.
        View root = inflater.inflate(R.layout.fragment_reminder_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentReminderDetailBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.nameSurname;
        TextInputEditText nameSurname = rootView.findViewById(id);
        if (nameSurname == null) {
            // Throwing the returned exception here ends the branch, so nameSurname is known to be
            // non-null afterwards.
            throw missing(rootView, id);
        }
        id = R.id.date;
        TextInputEditText date = rootView.findViewById(id);
        if (date == null) {
            throw missing(rootView, id);
        }
        id = R.id.specialDayNames;
        RecyclerView specialDayNames = rootView.findViewById(id);
        if (specialDayNames == null) {
            throw missing(rootView, id);
        }
        id = R.id.countryWithPhone;
        // The include is first fetched as a plain View; its own bind then resolves the views
        // inside it.
        View countryWithPhoneView = rootView.findViewById(id);
        if (countryWithPhoneView == null) {
            throw missing(rootView, id);
        }
        // Any exception from the nested bind propagates before the checkbox and buttons are looked
        // up.
        LayoutCountryWithPhoneBinding countryWithPhone = LayoutCountryWithPhoneBinding.bind(countryWithPhoneView);
        id = R.id.emailSms;
        CheckBox emailSms = rootView.findViewById(id);
        if (emailSms == null) {
            throw missing(rootView, id);
        }
        id = R.id.send;
        MaterialButton send = rootView.findViewById(id);
        if (send == null) {
            throw missing(rootView, id);
        }
        id = R.id.delete;
        MaterialButton delete = rootView.findViewById(id);
        if (delete == null) {
            throw missing(rootView, id);
        }
        // The argument order must match the constructor. nameSurname and date share a type, and so
        // do send and delete, so swapping either pair would still compile.
        return new FragmentReminderDetailBinding((LinearLayout) rootView, nameSurname, date, specialDayNames, countryWithPhone, emailSms, send, delete);
    }

    /**
     * Returns the exception rather than throwing it, leaving each caller to throw; the message is
     * the fixed prefix plus the id's resource name.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
