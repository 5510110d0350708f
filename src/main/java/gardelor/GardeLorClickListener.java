/*
 * Click listener bound to a GardeLorFragment, ignoring the clicked view. Kind 0 runs the
 * fragment's form validator. Any other kind navigates from the fragment's current navigation entry
 * to the destination built by authAction.
 */
package gardelor;

import android.view.View;

import com.rallemex.rallemex.ui.order.gardelor.GardeLorFragment;

import app.navigation.directions.NavDirectionFactoryKt;

import navigation.NavigationHelper;

import reflect.KProperty;

import validation.FormValidator;

public final class GardeLorClickListener implements View.OnClickListener {

    public final int kind;

    public final GardeLorFragment fragment;

    public GardeLorClickListener(GardeLorFragment gardeLorFragment, int i) {
        this.kind = i;
        this.fragment = gardeLorFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GardeLorFragment gardeLorFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // The validator is fetched through getValue() on every click and cast to
                // FormValidator before validate() runs.
                KProperty[] kPropertyArr = GardeLorFragment.properties;
                ((FormValidator) gardeLorFragment.validator.getValue()).validate();
                return;
            default:
                KProperty[] kPropertyArr2 = GardeLorFragment.properties;
                // Kind 1 and any other non-zero value navigate. The arguments to authAction are
                // passed exactly as written here.
                NavigationHelper.getCurrentEntry(gardeLorFragment).navigate(NavDirectionFactoryKt.authAction(null, 0, null, null, null, null, 479));
                return;
        }
    }
}
