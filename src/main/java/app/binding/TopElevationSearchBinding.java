/*
 * Binds a layout whose root is a CSTopElevationLayout holding an image view with id iconEnd, an
 * edit text with id iconStart and an image view with id view9. inflate reads
 * binding_top_elevation_search, attaches it to the parent only when asked, and passes the root to
 * bind. bind looks up the three children in that order and throws with the first missing id's
 * resource name. Otherwise it builds the binding with variant 0. getRoot returns the elevation
 * layout for every variant.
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

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.rallemex.corev2.widget.CSTopElevationLayout;

public final class TopElevationSearchBinding implements ViewBinding {
   public final int variant;

   @NonNull
   public final CSTopElevationLayout rootView;

   @NonNull
   public final AppCompatImageView iconEnd;

   /**
    * This field is an editable text view despite its name; bind casts the iconStart view to
    * AppCompatEditText.
    */
   @NonNull
   public final AppCompatEditText iconStart;

   @NonNull
   public final AppCompatImageView view9;

   /**
    * Constructor order matches the lookup order in bind (iconEnd, iconStart, view9, then variant),
    * so a new view must be added in both places.
    */
   public TopElevationSearchBinding(
      @NonNull CSTopElevationLayout rootView,
      @NonNull AppCompatImageView iconEnd,
      @NonNull AppCompatEditText iconStart,
      @NonNull AppCompatImageView view9,
      int variant
   ) {
      this.variant = variant;
      this.rootView = rootView;
      this.iconEnd = iconEnd;
      this.iconStart = iconStart;
      this.view9 = view9;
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
    public static TopElevationSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopElevationSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added with addView, which requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.binding_top_elevation_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is updated before each lookup, so the break leaves the id that failed. For example, if
     * iconEnd is found but iconStart is not, the message names iconStart and view9 is never looked
     * up. The CSTopElevationLayout cast runs only after all three views are found.
     */
    @NonNull
    public static TopElevationSearchBinding bind(@NonNull View rootView) {
        int id = R.id.iconEnd;
        missingId: {
            AppCompatImageView v_iconEnd = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_iconEnd == null) {
                break missingId;
            }
            id = R.id.iconStart;
            AppCompatEditText v_iconStart = (AppCompatEditText) ViewFinder.findChildViewById(id, rootView);
            if (v_iconStart == null) {
                break missingId;
            }
            id = R.id.view9;
            AppCompatImageView v_view9 = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_view9 == null) {
                break missingId;
            }
            return new TopElevationSearchBinding((CSTopElevationLayout) rootView, v_iconEnd, v_iconStart, v_view9, 0);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
