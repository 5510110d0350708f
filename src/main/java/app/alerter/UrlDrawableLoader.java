/*
 * Loads an image from a URL on a background thread and installs it in a UrlDrawable placeholder.
 * doInBackground fetches the stream, decodes it into a BitmapDrawable and scales it to the view's
 * width; onPostExecute then gives the placeholder bounds with the same scale, sets its delegate
 * and resets the TextView's text so the new size is laid out. Weak references keep the task from
 * holding the placeholder, getter, view or resources alive.
 */
package app.alerter;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URI;

public final class UrlDrawableLoader extends AsyncTask {
    public String source;
    /**
     * Written in doInBackground and read in onPostExecute, so the decoded drawable and the
     * placeholder get matching sizes.
     */
    public float scale;
    public final WeakReference drawableRef;
    public final WeakReference textViewRef;
    public final WeakReference viewRef;
    public final WeakReference resourcesRef;
    public final boolean scaleToView;

    public UrlDrawableLoader(UrlDrawable urlDrawable, HtmlImageGetter htmlImageGetter, View view) {
        this.drawableRef = new WeakReference<>(urlDrawable);
        // textViewRef holds the HtmlImageGetter, not the TextView; onPostExecute reaches the
        // TextView through its textView field.
        this.textViewRef = new WeakReference<>(htmlImageGetter);
        this.viewRef = new WeakReference<>(view);
        this.resourcesRef = new WeakReference<>(view.getResources());
        this.scaleToView = true;
    }

    public final Drawable doInBackground(Object[] objArr) {
        this.source = ((String[]) objArr)[0];
        if (this.resourcesRef.get() != null) {
            Resources resources = (Resources) this.resourcesRef.get();
            String str = this.source;
            try {
                // If the getter has been collected no request is made and the stream stays null; a
                // bad URL, a network error or content that is not an InputStream ends in the catch
                // below.
                InputStream inputStream = this.textViewRef.get() == null ? null : (InputStream) URI.create(str).toURL().getContent();
                Drawable bitmapDrawable;
                try {
                    bitmapDrawable = new BitmapDrawable(resources, inputStream);
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                }
                View view = (View) this.viewRef.get();
                // Fit the image to the view's width when possible, otherwise keep its natural size
                if (this.scaleToView && view != null) {
                    // Example: a view 540 pixels wide and an image 270 wide give scale 2.0, so the
                    // bounds become 540 by twice the image height.
                    this.scale = (float) view.getWidth() / bitmapDrawable.getIntrinsicWidth();
                } else {
                    this.scale = 1.0F;
                }
                bitmapDrawable.setBounds(0, 0, (int) (bitmapDrawable.getIntrinsicWidth() * this.scale), (int) (bitmapDrawable.getIntrinsicHeight() * this.scale));
                return bitmapDrawable;
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    public final void onPostExecute(Object obj) {
        Drawable drawable = (Drawable) obj;
        if (drawable == null) {
            Log.w("HtmlTextView", "Drawable result is null! (source: " + this.source + ")");
            return;
        }
        UrlDrawable urlDrawable = (UrlDrawable) this.drawableRef.get();
        if (urlDrawable != null) {
            // Applies the scale from doInBackground, so the placeholder's bounds match those set
            // on the decoded drawable.
            int intrinsicWidth = (int) (drawable.getIntrinsicWidth() * this.scale);
            int intrinsicHeight = (int) (drawable.getIntrinsicHeight() * this.scale);
            urlDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            urlDrawable.delegate = drawable;
            HtmlImageGetter htmlImageGetter = (HtmlImageGetter) this.textViewRef.get();
            if (htmlImageGetter != null) {
                TextView textView = htmlImageGetter.textView;
                // Setting the same text again makes the TextView lay out its spans again with the
                // placeholder's new bounds; invalidate on its own only redraws.
                textView.invalidate();
                textView.setText(textView.getText());
            }
        }
    }
}
