/*
 * Immutable value describing how a view is shown: icon, line colour, text, description and whether
 * it can be cancelled. equals compares those five fields, while hashCode and toString also include
 * fixed icon tint, background and text colour values that never differ between instances.
 */
package app.alerter;

import app.format.ValueHelpers;

import utils.HashUtils;

import app.helpers2.Util2;

import com.rallemex.rallemex.R;

public final class ViewState {
    public final String desc;
    public final int icon;
    public final boolean isCancellable;
    public final int lineColor;
    public final String text;

    public ViewState(String text, String desc, int icon, boolean isCancellable, int lineColor) {
        this.icon = icon;
        this.lineColor = lineColor;
        this.text = text;
        this.isCancellable = isCancellable;
        this.desc = desc;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ViewState)) {
                return false;
            }
            ViewState viewState = (ViewState) obj;
            // text and desc are read with equals here and hashed below, so both must be non-null.
            return this.icon == viewState.icon && this.lineColor == viewState.lineColor && this.text.equals(viewState.text) && this.isCancellable == viewState.isCancellable && this.desc.equals(viewState.desc);
        }
        return true;
    }

    public final int hashCode() {
        // The hash chain starts from the icon, then mixes in -1, lineColor, the white colour
        // resource, text, the grey_700 resource and isCancellable, and finally adds the hash of
        // desc; the constants add the same amount for every instance.
        return this.desc.hashCode() + HashUtils.combineHashBoolean(Util2.combineHash(R.color.grey_700, Util2.combineHashString(Util2.combineHash(android.R.color.white, Util2.combineHash(this.lineColor, Util2.combineHash(-1, Integer.hashCode(this.icon) * 31, 31), 31), 31), 31, this.text), 31), 31, this.isCancellable);
    }

    public final String toString() {
        // The icon tint and background colour are printed as fixed text, not read from fields.
        StringBuilder x = new StringBuilder("ViewState(icon=").append(this.icon).append(", iconTint=-1, lineColor=").append(this.lineColor).append(", backgroundColor=17170443, text=");
        ValueHelpers.appendStringsAndBoolean(x, this.text, ", textColor=2131100032, isCancellable=", this.isCancellable, ", desc=");
        return x.append(this.desc).append(")").toString();
    }
}
