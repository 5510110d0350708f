/*
 * Builds typed references to the views of the delivery date picker layout and refuses to build a
 * partial set. Callers get an instance through inflate, which creates the layout and hands its
 * root to bind, or through bind directly on a view tree they already have. bind looks up each
 * required view by id in a fixed order and stops at the first one that is absent by throwing
 * through missing. Three included sub-layouts are wrapped in their own binding classes, so their
 * inner views are reached through those nested objects. Once constructed, every field is final and
 * points into the same view tree that getRoot returns.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.widget.CSSwitchMaterial;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.productdetail.views.ProductDetailDeliveryView;

/**
 * View binding of layout/datepicker_fragment: the delivery date picker: the date header, the time list, the same-day and quick delivery options, the warnings, the card message option and the continue button.
 */
public final class DatepickerFragmentBinding implements ViewBinding {
    /**
     * Top view of the layout, kept private and exposed only through getRoot; bind casts the view
     * it receives to LinearLayout, so a root of any other type fails there with a
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomGroup;

    @NonNull
    public final CSSwitchMaterial cardMessageToggle;

    /**
     * Nested binding for an included sub-layout; its own views are reached through this object
     * rather than as fields of this class.
     */
    @NonNull
    public final ContentComplementaryCardBinding complementaryCard;

    @NonNull
    public final RecyclerView datePickerHeader;

    @NonNull
    public final LinearLayout dateTimeGroup;

    @NonNull
    public final ContentDeliveryDateWarnBinding deliveryDateWarn;

    @NonNull
    public final ProductDetailDeliveryView deliveryInfo;

    @NonNull
    public final TextView flexWarn;

    @NonNull
    public final Button goOn;

    @NonNull
    public final MaterialButton quickDeliveryBtn;

    @NonNull
    public final TextView quickOrderWarn;

    @NonNull
    public final LinearLayout sameDayGroup;

    @NonNull
    public final SwitchMaterial sameDaySwitch;

    @NonNull
    public final LinearLayout secondLL;

    @NonNull
    public final TextView specialTimeWarn;

    @NonNull
    public final LinearLayout timeGroup;

    @NonNull
    public final RecyclerView times;

    @NonNull
    public final LinearLayout timesContainer;

    @NonNull
    public final ContentVisualConfirmationBinding visualConfirmation;

    /**
     * Private, so instances come only from bind, which calls this after all nineteen views and
     * nested bindings have been found; that is why none of the fields can be null.
     */
    private DatepickerFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomGroup, @NonNull CSSwitchMaterial cardMessageToggle, @NonNull ContentComplementaryCardBinding complementaryCard, @NonNull RecyclerView datePickerHeader, @NonNull LinearLayout dateTimeGroup, @NonNull ContentDeliveryDateWarnBinding deliveryDateWarn, @NonNull ProductDetailDeliveryView deliveryInfo, @NonNull TextView flexWarn, @NonNull Button goOn, @NonNull MaterialButton quickDeliveryBtn, @NonNull TextView quickOrderWarn, @NonNull LinearLayout sameDayGroup, @NonNull SwitchMaterial sameDaySwitch, @NonNull LinearLayout secondLL, @NonNull TextView specialTimeWarn, @NonNull LinearLayout timeGroup, @NonNull RecyclerView times, @NonNull LinearLayout timesContainer, @NonNull ContentVisualConfirmationBinding visualConfirmation) {
        this.rootView = rootView;
        this.bottomGroup = bottomGroup;
        this.cardMessageToggle = cardMessageToggle;
        this.complementaryCard = complementaryCard;
        this.datePickerHeader = datePickerHeader;
        this.dateTimeGroup = dateTimeGroup;
        this.deliveryDateWarn = deliveryDateWarn;
        this.deliveryInfo = deliveryInfo;
        this.flexWarn = flexWarn;
        this.goOn = goOn;
        this.quickDeliveryBtn = quickDeliveryBtn;
        this.quickOrderWarn = quickOrderWarn;
        this.sameDayGroup = sameDayGroup;
        this.sameDaySwitch = sameDaySwitch;
        this.secondLL = secondLL;
        this.specialTimeWarn = specialTimeWarn;
        this.timeGroup = timeGroup;
        this.times = times;
        this.timesContainer = timesContainer;
        this.visualConfirmation = visualConfirmation;
    }

    /**
     * Returns the same view object that was passed to bind, not a copy.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root's own layout_* attributes are not turned into LayoutParams by
     * LayoutInflater, so the caller must supply sizing when adding the view somewhere.
     */
    @NonNull
    public static DatepickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, if given, is used only to build the root's LayoutParams; when attachToParent is
     * true, parent must be non-null or the addView call throws a NullPointerException.
     */
    @NonNull
    public static DatepickerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that inflate returns the layout's own root rather than
        // the parent, which is what bind expects; attaching is done separately below.
        View root = inflater.inflate(R.layout.datepicker_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks views in the order of the fields, so when several are absent only the first one in
     * that order is reported.
     */
    @NonNull
    public static DatepickerFragmentBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step so that missing can name the view that was not
        // found.
        int id;
        id = R.id.bottomGroup;
        LinearLayout bottomGroup = rootView.findViewById(id);
        if (bottomGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.cardMessageToggle;
        CSSwitchMaterial cardMessageToggle = rootView.findViewById(id);
        if (cardMessageToggle == null) {
            return missing(rootView, id);
        }
        id = R.id.complementaryCard;
        // Included layouts are fetched as plain View and then wrapped, because the field type is a
        // binding class, not a widget.
        View complementaryCardView = rootView.findViewById(id);
        if (complementaryCardView == null) {
            return missing(rootView, id);
        }
        // The nested bind runs its own lookups inside the included view, so it may fail for a view
        // of that sub-layout even when the id checked above was found.
        ContentComplementaryCardBinding complementaryCard = ContentComplementaryCardBinding.bind(complementaryCardView);
        id = R.id.datePickerHeader;
        RecyclerView datePickerHeader = rootView.findViewById(id);
        if (datePickerHeader == null) {
            return missing(rootView, id);
        }
        id = R.id.dateTimeGroup;
        LinearLayout dateTimeGroup = rootView.findViewById(id);
        if (dateTimeGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.deliveryDateWarn;
        View deliveryDateWarnView = rootView.findViewById(id);
        if (deliveryDateWarnView == null) {
            return missing(rootView, id);
        }
        ContentDeliveryDateWarnBinding deliveryDateWarn = ContentDeliveryDateWarnBinding.bind(deliveryDateWarnView);
        id = R.id.deliveryInfo;
        ProductDetailDeliveryView deliveryInfo = rootView.findViewById(id);
        if (deliveryInfo == null) {
            return missing(rootView, id);
        }
        id = R.id.flexWarn;
        TextView flexWarn = rootView.findViewById(id);
        if (flexWarn == null) {
            return missing(rootView, id);
        }
        id = R.id.goOn;
        Button goOn = rootView.findViewById(id);
        if (goOn == null) {
            return missing(rootView, id);
        }
        id = R.id.quickDeliveryBtn;
        MaterialButton quickDeliveryBtn = rootView.findViewById(id);
        if (quickDeliveryBtn == null) {
            return missing(rootView, id);
        }
        id = R.id.quickOrderWarn;
        TextView quickOrderWarn = rootView.findViewById(id);
        if (quickOrderWarn == null) {
            return missing(rootView, id);
        }
        id = R.id.sameDayGroup;
        LinearLayout sameDayGroup = rootView.findViewById(id);
        if (sameDayGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.sameDaySwitch;
        SwitchMaterial sameDaySwitch = rootView.findViewById(id);
        if (sameDaySwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.secondLL;
        LinearLayout secondLL = rootView.findViewById(id);
        if (secondLL == null) {
            return missing(rootView, id);
        }
        id = R.id.specialTimeWarn;
        TextView specialTimeWarn = rootView.findViewById(id);
        if (specialTimeWarn == null) {
            return missing(rootView, id);
        }
        id = R.id.timeGroup;
        LinearLayout timeGroup = rootView.findViewById(id);
        if (timeGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.times;
        RecyclerView times = rootView.findViewById(id);
        if (times == null) {
            return missing(rootView, id);
        }
        id = R.id.timesContainer;
        LinearLayout timesContainer = rootView.findViewById(id);
        if (timesContainer == null) {
            return missing(rootView, id);
        }
        id = R.id.visualConfirmation;
        View visualConfirmationView = rootView.findViewById(id);
        if (visualConfirmationView == null) {
            return missing(rootView, id);
        }
        ContentVisualConfirmationBinding visualConfirmation = ContentVisualConfirmationBinding.bind(visualConfirmationView);
        // Reached only when every lookup above succeeded; the cast ties the root type to the
        // layout file.
        return new DatepickerFragmentBinding((LinearLayout) rootView, bottomGroup, cardMessageToggle, complementaryCard, datePickerHeader, dateTimeGroup, deliveryDateWarn, deliveryInfo, flexWarn, goOn, quickDeliveryBtn, quickOrderWarn, sameDayGroup, sameDaySwitch, secondLL, specialTimeWarn, timeGroup, times, timesContainer, visualConfirmation);
    }

    /**
     * Never returns normally: it always throws. The binding return type only lets each check in
     * bind be written as "return missing(...)".
     */
    private static DatepickerFragmentBinding missing(View rootView, int id) {
        // getResourceName turns the numeric id into a readable "package:type/entry" name. For
        // example, if sameDaySwitch were absent, id would still hold R.id.sameDaySwitch, and the
        // message would end in ":id/sameDaySwitch".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
