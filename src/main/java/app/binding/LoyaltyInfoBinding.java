package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyInfoView;

/**
 * The LoyaltyInfoView is its own root, and no child views are held.
 */
public final class LoyaltyInfoBinding implements ViewBinding {
   @NonNull
   public final LoyaltyInfoView rootView;

   public LoyaltyInfoBinding(@NonNull LoyaltyInfoView rootView) {
      this.rootView = rootView;
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
