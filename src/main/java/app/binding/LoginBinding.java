package app.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.ui.auth.widget.LoginComponent;

/**
 * getRoot returns the ScrollView. The LoginComponent inside it is held in the field named
 * scrollView.
 */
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
}
