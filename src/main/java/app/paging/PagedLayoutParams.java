/*
 * Layout parameters for PagerView children that fill the parent by default and read only a gravity
 * value from XML attributes. The other fields start at Java defaults and are set elsewhere.
 */
package app.paging;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class PagedLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public boolean isHidden;
    public int gravity;
    public int rightMargin;
    public int leftMargin;
    public float weight = 0.0f;

    public PagedLayoutParams() {
        // -1 is MATCH_PARENT for both width and height.
        super(-1, -1);
    }

    public PagedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray array = context.obtainStyledAttributes(attributeSet, PagerView.LAYOUT_ATTRS);
        // Reads index 0 of PagerView.LAYOUT_ATTRS, defaulting to 48 (Gravity.TOP). Recycling
        // afterwards returns the TypedArray to the system.
        this.gravity = array.getInteger(0, 48);
        array.recycle();
    }
}
