/*
 * Wraps the inflated fragment_save_card_information layout, a LinearLayout whose six children (a
 * title, a card view, a password field, a checkbox and two buttons) are exposed as final fields.
 * inflate calls bind, which finds the children by id in a fixed order and builds the binding only
 * when all six are present. On the first null lookup, bind leaves a labeled block and throws a
 * single NullPointerException after it, naming that view.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_save_card_information.
 */
public final class FragmentSaveCardInformationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView saveCardTvTitle;

    @NonNull
    public final MaterialCardView saveCardCvRegister;

    @NonNull
    public final TextInputEditText saveCardEtPassword;

    @NonNull
    public final MaterialCheckBox saveCardTvCampaign;

    @NonNull
    public final MaterialButton valleTixBtnSend;

    @NonNull
    public final MaterialButton notSave;

    /**
     * Private; the argument order must match the call at the end of bind's labeled block.
     */
    private FragmentSaveCardInformationBinding(@NonNull LinearLayout rootView, @NonNull TextView saveCardTvTitle, @NonNull MaterialCardView saveCardCvRegister, @NonNull TextInputEditText saveCardEtPassword, @NonNull MaterialCheckBox saveCardTvCampaign, @NonNull MaterialButton valleTixBtnSend, @NonNull MaterialButton notSave) {
        this.rootView = rootView;
        this.saveCardTvTitle = saveCardTvTitle;
        this.saveCardCvRegister = saveCardCvRegister;
        this.saveCardEtPassword = saveCardEtPassword;
        this.saveCardTvCampaign = saveCardTvCampaign;
        this.valleTixBtnSend = valleTixBtnSend;
        this.notSave = notSave;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSaveCardInformationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSaveCardInformationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so parent only provides layout params. Attaching happens
        // below and needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_save_card_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSaveCardInformationBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that it still holds the id of the failed
        // lookup after a break.
        int id;
        // Each failed lookup breaks out of this block. Reaching its return means all six views
        // were found; falling past the block means one was not.
        missingId: {
            id = R.id.saveCardTvTitle;
            TextView saveCardTvTitle = rootView.findViewById(id);
            if (saveCardTvTitle == null) {
                // Example: if saveCardCvRegister is absent, the title lookup passes, id becomes
                // R.id.saveCardCvRegister, the lookup returns null, and the break carries that id
                // to the message below. The four later lookups are skipped.
                break missingId;
            }
            id = R.id.saveCardCvRegister;
            MaterialCardView saveCardCvRegister = rootView.findViewById(id);
            if (saveCardCvRegister == null) {
                break missingId;
            }
            id = R.id.saveCardEtPassword;
            TextInputEditText saveCardEtPassword = rootView.findViewById(id);
            if (saveCardEtPassword == null) {
                break missingId;
            }
            id = R.id.saveCardTvCampaign;
            MaterialCheckBox saveCardTvCampaign = rootView.findViewById(id);
            if (saveCardTvCampaign == null) {
                break missingId;
            }
            id = R.id.valleTixBtnSend;
            MaterialButton valleTixBtnSend = rootView.findViewById(id);
            if (valleTixBtnSend == null) {
                break missingId;
            }
            id = R.id.notSave;
            MaterialButton notSave = rootView.findViewById(id);
            if (notSave == null) {
                break missingId;
            }
            // The cast assumes the layout root is a LinearLayout, otherwise ClassCastException is
            // thrown.
            return new FragmentSaveCardInformationBinding((LinearLayout) rootView, saveCardTvTitle, saveCardCvRegister, saveCardEtPassword, saveCardTvCampaign, valleTixBtnSend, notSave);
        }
        // Reached only through a break, because the success path returns inside the block, so this
        // code runs only on failure.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
