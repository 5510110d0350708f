package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.base.widget.CSSwitchMaterial;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/datepicker_fragment: the views its screen looks up.
 */
public final class DatepickerFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout bottomGroup;

    @NonNull
    public final CSSwitchMaterial cardMessageSwitch;

    @NonNull
    public final ContentVisualConfirmationBinding contentVisualConfirmationLayout;

    @NonNull
    public final RecyclerView datePickerHeader;

    @NonNull
    public final LinearLayout dateTimeGroup;

    @NonNull
    public final Button goOn;

    @NonNull
    public final CheckBox quickDeliveryBtn;

    @NonNull
    public final TextView specialTimeWarn;

    @NonNull
    public final RecyclerView times;

    private DatepickerFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomGroup, @NonNull CSSwitchMaterial cardMessageSwitch, @NonNull ContentVisualConfirmationBinding contentVisualConfirmationLayout, @NonNull RecyclerView datePickerHeader, @NonNull LinearLayout dateTimeGroup, @NonNull Button goOn, @NonNull CheckBox quickDeliveryBtn, @NonNull TextView specialTimeWarn, @NonNull RecyclerView times) {
        this.rootView = rootView;
        this.bottomGroup = bottomGroup;
        this.cardMessageSwitch = cardMessageSwitch;
        this.contentVisualConfirmationLayout = contentVisualConfirmationLayout;
        this.datePickerHeader = datePickerHeader;
        this.dateTimeGroup = dateTimeGroup;
        this.goOn = goOn;
        this.quickDeliveryBtn = quickDeliveryBtn;
        this.specialTimeWarn = specialTimeWarn;
        this.times = times;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DatepickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatepickerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.datepicker_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatepickerFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.bottomGroup;
        LinearLayout bottomGroup = rootView.findViewById(id);
        if (bottomGroup == null) {
            return missing(rootView, id);
        }
        id = R.id.cardMessageSwitch;
        CSSwitchMaterial cardMessageSwitch = rootView.findViewById(id);
        if (cardMessageSwitch == null) {
            return missing(rootView, id);
        }
        id = R.id.contentVisualConfirmationLayout;
        View contentVisualConfirmationLayoutView = rootView.findViewById(id);
        if (contentVisualConfirmationLayoutView == null) {
            return missing(rootView, id);
        }
        ContentVisualConfirmationBinding contentVisualConfirmationLayout = ContentVisualConfirmationBinding.bind(contentVisualConfirmationLayoutView);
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
        id = R.id.goOn;
        Button goOn = rootView.findViewById(id);
        if (goOn == null) {
            return missing(rootView, id);
        }
        id = R.id.quickDeliveryBtn;
        CheckBox quickDeliveryBtn = rootView.findViewById(id);
        if (quickDeliveryBtn == null) {
            return missing(rootView, id);
        }
        id = R.id.specialTimeWarn;
        TextView specialTimeWarn = rootView.findViewById(id);
        if (specialTimeWarn == null) {
            return missing(rootView, id);
        }
        id = R.id.times;
        RecyclerView times = rootView.findViewById(id);
        if (times == null) {
            return missing(rootView, id);
        }
        return new DatepickerFragmentBinding((LinearLayout) rootView, bottomGroup, cardMessageSwitch, contentVisualConfirmationLayout, datePickerHeader, dateTimeGroup, goOn, quickDeliveryBtn, specialTimeWarn, times);
    }

    private static DatepickerFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
