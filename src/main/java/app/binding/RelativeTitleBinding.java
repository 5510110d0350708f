/*
 * Binds a layout rooted in a RelativeLayout that holds a TextView with id iconStart and an
 * AppCompatImageView with id iconEnd. inflate reads binding_relative_title, attaches it only when
 * asked, and passes the root to bind. bind looks up iconStart and then iconEnd, throwing with the
 * resource name of the first one missing. Otherwise it builds the binding with variant 0, and
 * getRoot returns the RelativeLayout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

public final class RelativeTitleBinding implements ViewBinding {
   public final int variant;

   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final AppCompatImageView iconEnd;

   /**
    * Although named like an icon, this field is a TextView, and bind casts the iconStart view to
    * that type.
    */
   @NonNull
   public final TextView iconStart;

   /**
    * The order is text view, then image view, then variant; bind passes them in this order with
    * variant 0.
    */
   public RelativeTitleBinding(
      @NonNull RelativeLayout rootView, @NonNull TextView iconStart, @NonNull AppCompatImageView iconEnd, int variant
   ) {
      this.variant = variant;
      this.rootView = rootView;
      this.iconStart = iconStart;
      this.iconEnd = iconEnd;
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
    public static RelativeTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and then added with addView, which needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.binding_relative_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id switches from iconStart to iconEnd before the second lookup. For example, if iconStart
     * exists but iconEnd does not, the break leaves id at iconEnd and the message names it. The
     * RelativeLayout cast runs only after both views are found.
     */
    @NonNull
    public static RelativeTitleBinding bind(@NonNull View rootView) {
        int id = R.id.iconStart;
        missingId: {
            TextView v_iconStart = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (v_iconStart == null) {
                break missingId;
            }
            id = R.id.iconEnd;
            AppCompatImageView v_iconEnd = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (v_iconEnd == null) {
                break missingId;
            }
            return new RelativeTitleBinding((RelativeLayout) rootView, v_iconStart, v_iconEnd, 0);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
