/*
 * Placeholder drawable handed to Html before an image loads; it draws nothing until delegate is
 * set, then forwards each draw call to it.
 */
package app.alerter;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class UrlDrawable extends BitmapDrawable {
    /**
     * Set by UrlDrawableLoader once a load succeeds, after it has sized this placeholder's bounds.
     */
    public Drawable delegate;

    @Override
    public final void draw(Canvas canvas) {
        Drawable drawable = this.delegate;
        if (drawable != null) {
            drawable.draw(canvas);
        }
    }
}
