package app.ui2;

import android.widget.ImageView;

public abstract class ScaleTypes {
    /**
     * Built once from ImageView.ScaleType.values(), in declaration order.
     */
    public static final o00.A scaleTypes = kotlin.enums.A.a(ImageView.ScaleType.values());
}
