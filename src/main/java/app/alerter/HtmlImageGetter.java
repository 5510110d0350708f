/*
 * Supplies Html with placeholder UrlDrawable images and starts a UrlDrawableLoader for each one,
 * which refreshes textView when its load finishes.
 */
package app.alerter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public final class HtmlImageGetter implements Html.ImageGetter {
    public TextView textView;

    @Override
    public final Drawable getDrawable(String str) {
        UrlDrawable urlDrawable = new UrlDrawable();
        // textView must be set before Html asks for an image, because the loader reads the view's
        // resources in its constructor.
        new UrlDrawableLoader(urlDrawable, this, this.textView).execute(new String[]{str});
        return urlDrawable;
    }
}
