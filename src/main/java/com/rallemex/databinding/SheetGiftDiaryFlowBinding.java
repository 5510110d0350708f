/*
 * Binds the gift diary sheet, keeping references to its eight required text, image and button
 * views under a LinearLayout root. Either inflate overload builds R.layout.sheet_gift_diary_flow
 * and defers to bind. bind looks the views up in field order, throws the exception built by
 * missing for the first absent one, and constructs the binding only when all are found. The result
 * never holds a null view and does not change after bind returns.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_gift_diary_flow.
 */
public final class SheetGiftDiaryFlowBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts its argument to LinearLayout, so any other root type fails
     * with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textViewTitle;

    @NonNull
    public final TextView textViewSubtitle;

    @NonNull
    public final ImageView imageViewProduct;

    @NonNull
    public final TextView textViewProductName;

    @NonNull
    public final TextView textViewDeliveryDate;

    @NonNull
    public final TextView textViewReminderTitle;

    @NonNull
    public final TextView textViewReminderDescription;

    @NonNull
    public final MaterialButton buttonAddReminder;

    /**
     * Private; reached only from bind, with eight checked, non-null views.
     */
    private SheetGiftDiaryFlowBinding(@NonNull LinearLayout rootView, @NonNull TextView textViewTitle, @NonNull TextView textViewSubtitle, @NonNull ImageView imageViewProduct, @NonNull TextView textViewProductName, @NonNull TextView textViewDeliveryDate, @NonNull TextView textViewReminderTitle, @NonNull TextView textViewReminderDescription, @NonNull MaterialButton buttonAddReminder) {
        this.rootView = rootView;
        this.textViewTitle = textViewTitle;
        this.textViewSubtitle = textViewSubtitle;
        this.imageViewProduct = imageViewProduct;
        this.textViewProductName = textViewProductName;
        this.textViewDeliveryDate = textViewDeliveryDate;
        this.textViewReminderTitle = textViewReminderTitle;
        this.textViewReminderDescription = textViewReminderDescription;
        this.buttonAddReminder = buttonAddReminder;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetGiftDiaryFlowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: the root is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetGiftDiaryFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false stops the inflater from attaching, while the parent still shapes layout params;
        // attaching is done below on request.
        View root = inflater.inflate(R.layout.sheet_gift_diary_flow, parent, false);
        if (attachToParent) {
            // When attachToParent is true the parent must not be null, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetGiftDiaryFlowBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so missing receives the id of the view just searched for.
        int id;
        id = R.id.textViewTitle;
        TextView textViewTitle = rootView.findViewById(id);
        if (textViewTitle == null) {
            // missing only builds the exception; throwing it here makes the end of this path
            // visible in bind itself.
            throw missing(rootView, id);
        }
        // Each check runs only after the previous view was found. So if textViewSubtitle and
        // buttonAddReminder are both missing, only textViewSubtitle is reported.
        id = R.id.textViewSubtitle;
        TextView textViewSubtitle = rootView.findViewById(id);
        if (textViewSubtitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.imageViewProduct;
        ImageView imageViewProduct = rootView.findViewById(id);
        if (imageViewProduct == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewProductName;
        TextView textViewProductName = rootView.findViewById(id);
        if (textViewProductName == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewDeliveryDate;
        TextView textViewDeliveryDate = rootView.findViewById(id);
        if (textViewDeliveryDate == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewReminderTitle;
        TextView textViewReminderTitle = rootView.findViewById(id);
        if (textViewReminderTitle == null) {
            throw missing(rootView, id);
        }
        id = R.id.textViewReminderDescription;
        TextView textViewReminderDescription = rootView.findViewById(id);
        if (textViewReminderDescription == null) {
            throw missing(rootView, id);
        }
        id = R.id.buttonAddReminder;
        MaterialButton buttonAddReminder = rootView.findViewById(id);
        if (buttonAddReminder == null) {
            throw missing(rootView, id);
        }
        return new SheetGiftDiaryFlowBinding((LinearLayout) rootView, textViewTitle, textViewSubtitle, imageViewProduct, textViewProductName, textViewDeliveryDate, textViewReminderTitle, textViewReminderDescription, buttonAddReminder);
    }

    /**
     * Builds the exception but does not throw it. Its text reads like Missing required view with
     * ID: package:id/textViewTitle. Resolving the name here keeps that lookup off the success
     * path.
     */
    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
