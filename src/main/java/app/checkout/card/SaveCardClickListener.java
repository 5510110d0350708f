/*
 * Handles clicks for SaveCardInfoFragment, with n choosing the action. With n = 0 a logged-in user
 * has the form validated, while a user who is not logged in gets updateCardRegistration(true); any
 * other n calls updateCardRegistration(false).
 */
package app.checkout.card;

import android.view.View;

import app.helpers.AppHelper;

import com.rallemex.rallemex.ui.checkout.saveCardInfo.SaveCardInfoFragment;

import validation.FormValidator;

public final class SaveCardClickListener implements View.OnClickListener {
    public final SaveCardInfoFragment fragment;
    public final int n;

    public SaveCardClickListener(SaveCardInfoFragment saveCardInfoFragment, int n) {
        this.n = n;
        this.fragment = saveCardInfoFragment;
    }

    @Override
    public final void onClick(View v) {
        int n = this.n;
        SaveCardInfoFragment saveCardInfoFragment = this.fragment;
        switch (n) {
            case 0:
                AppHelper companionHelper = SaveCardInfoFragment.companionHelper;

                // The LiveData value is unboxed directly, so a null isLoggedIn value throws
                // NullPointerException here.
                if (((Boolean) saveCardInfoFragment.isLoggedIn.getValue()).booleanValue()) {
                    FormValidator formValidator = (FormValidator) saveCardInfoFragment.validator.getValue();
                    formValidator.validate();
                    return;
                }
                saveCardInfoFragment.updateCardRegistration(true);
                return;
            default:
                AppHelper defaultHelper = SaveCardInfoFragment.companionHelper;

                saveCardInfoFragment.updateCardRegistration(false);
                return;
        }
    }
}
