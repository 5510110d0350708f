/*
 * Binds a layout whose RelativeLayout root contains a NestedScrollWebView with id
 * rightBottomImage, held in a field of that name. inflate reads binding_relative_web_view,
 * attaches it to the parent only when asked, and passes the root to bind. bind looks up the web
 * view and either builds the binding or throws a NullPointerException naming the missing id.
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

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.seltavel.widget.NestedScrollWebView;

public final class RelativeWebViewBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;

   @NonNull
   public final NestedScrollWebView rightBottomImage;

   public RelativeWebViewBinding(@NonNull RelativeLayout rootView, @NonNull NestedScrollWebView rightBottomImage) {
      this.rootView = rootView;
      this.rightBottomImage = rightBottomImage;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

    @NonNull
    public static RelativeWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; the addView call does, so a true attachToParent
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_relative_web_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single lookup, break missingId is reached only when rightBottomImage is absent, and
     * id still holds that value for the error message. The RelativeLayout cast runs only after the
     * web view is found.
     */
    @NonNull
    public static RelativeWebViewBinding bind(@NonNull View rootView) {
        int id = R.id.rightBottomImage;
        missingId: {
            NestedScrollWebView v_rightBottomImage = (NestedScrollWebView) ViewFinder.findChildViewById(id, rootView);
            if (v_rightBottomImage == null) {
                break missingId;
            }
            return new RelativeWebViewBinding((RelativeLayout) rootView, v_rightBottomImage);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
