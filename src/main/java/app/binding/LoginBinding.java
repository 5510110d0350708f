/*
 * Binds a layout whose ScrollView root contains a LoginComponent with id scrollView, held in a
 * field of that name. inflate reads binding_login, attaches it only when asked, and passes the
 * root to bind. bind looks up that child and builds the binding, or throws a NullPointerException
 * naming the id if it is absent. getRoot returns the ScrollView.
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
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.ui.auth.widget.LoginComponent;

public final class LoginBinding implements ViewBinding {
   @NonNull
   public final ScrollView rootView;

   @NonNull
   public final LoginComponent scrollView;

   public LoginBinding(@NonNull ScrollView rootView, @NonNull LoginComponent scrollView) {
      this.rootView = rootView;
      this.scrollView = scrollView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; attaching goes through addView, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.binding_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The one lookup fills id with R.id.scrollView, which is the name reported when the child is
     * absent. The ScrollView cast runs only after the child is found.
     */
    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        int id = R.id.scrollView;
        missingId: {
            LoginComponent v_scrollView = (LoginComponent) ViewFinder.findChildViewById(id, rootView);
            if (v_scrollView == null) {
                break missingId;
            }
            return new LoginBinding((ScrollView) rootView, v_scrollView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
