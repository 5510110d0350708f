// A stand-in for Saripaar's QuickRule (com.mobsandgeeks:android-saripaar, not served by Maven
// Central): a rule that checks one view and gives the message shown when the check fails.
package com.mobsandgeeks.saripaar;

import android.content.Context;
import android.view.View;

public abstract class QuickRule<VIEW extends View> {
    public abstract boolean isValid(VIEW view);

    public abstract String getMessage(Context context);
}
