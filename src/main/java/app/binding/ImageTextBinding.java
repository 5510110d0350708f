/*
 * Binds a layout rooted in a LinearLayout that holds subtitle, icon and title views, each found by
 * id. inflate reads binding_image_text, attaches it to a parent only when asked, and passes the
 * root to bind. bind looks up the three children in that order, stopping at the first one that is
 * absent and throwing with its resource name. Otherwise it builds the binding with variant 0.
 * getRoot returns the same root whatever the variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
   /**
    * bind always passes 0. Any other value can only come from a direct constructor call, and
    * getRoot gives the same result either way.
    */
   public final int variant;

   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final ImageView icon;

   @NonNull
   public final TextView subtitle;

   @NonNull
   public final TextView title;

   /**
    * subtitle comes before icon in the parameters, unlike the field order, so direct callers must
    * follow this sequence.
    */
   public ImageTextBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView subtitle,
      @NonNull ImageView icon,
      @NonNull TextView title,
      int variant
   ) {
      this.variant = variant;
      this.rootView = rootView;
      this.subtitle = subtitle;
      this.icon = icon;
      this.title = title;
   }

   @NonNull
   @Override
   public final View getRoot() {
      // Every layout variant shares the same root view.
      switch (this.variant) {
         case 0:
            return this.rootView;
         default:
            return this.rootView;
      }
   }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches on its own; attaching happens through addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.binding_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is reassigned before each lookup, so the break always leaves the id that failed. For
     * example, if subtitle and icon are found but title is not, id is R.id.title and the message
     * names it. The LinearLayout cast runs only after all three views are found.
     */
    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id = R.id.subtitle;
        missingId: {
            TextView v_subtitle = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_subtitle == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView v_icon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView v_title = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_title == null) {
                break missingId;
            }
            return new ImageTextBinding((LinearLayout) rootView, v_subtitle, v_icon, v_title, 0);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
