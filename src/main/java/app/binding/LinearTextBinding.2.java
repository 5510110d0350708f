package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * getRoot returns the LinearLayout. iconStart holds a TextView child.
 */
public final class LinearTextBinding implements ViewBinding {
   @NonNull
   public final LinearLayout rootView;

   @NonNull
   public final TextView iconStart;

   public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull TextView iconStart) {
      this.rootView = rootView;
      this.iconStart = iconStart;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
