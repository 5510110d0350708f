package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.rallemex.corev2.widget.CSTopElevationLayout;

/**
 * iconStart is typed AppCompatEditText, while iconEnd and view9 are image views, so callers must
 * use the declared types. variant never changes what getRoot returns.
 */
public final class TopElevationSearchBinding implements ViewBinding {
   public final int variant;

   @NonNull
   public final CSTopElevationLayout rootView;

   @NonNull
   public final AppCompatImageView iconEnd;

   @NonNull
   public final AppCompatEditText iconStart;

   @NonNull
   public final AppCompatImageView view9;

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
}
