/*
 * A shared predicate that returns Boolean true only for ImageView instances and their subclasses.
 * A null argument gives false.
 */
package app.additionalproduct;

import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

public final class ImageViewCheck implements Function1 {
    public static final ImageViewCheck INSTANCE = new ImageViewCheck();

    @Override // callbacks.Function1
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof ImageView);
    }
}
