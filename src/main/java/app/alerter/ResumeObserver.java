package app.alerter;

import androidx.lifecycle.AF;
import androidx.lifecycle.AU;
import androidx.lifecycle.Lifecycle$Event;

import l10.W;

public final class ResumeObserver implements AF {
    public final h10.A callback;

    public ResumeObserver(h10.A a) {
        this.callback = a;
    }

    @AU(Lifecycle$Event.ON_RESUME)
    public final void onResume() {
        boolean confirmed = LegalPermissionUtils.isLegalPermissionConfirmed();
        W property = LegalPermissionUtils.delegates[0];
        Boolean value = Boolean.valueOf(confirmed);
        this.callback.c(null, property, value);
    }
}
