/*
 * Mutable pair of an arbitrary value and a BR-typed store field.
 */
package app.activity;

import androidx.lifecycle.BR;

public final class StateHolder {
    public Object value;
    public BR store;
}
