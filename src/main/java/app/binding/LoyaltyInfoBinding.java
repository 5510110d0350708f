/*
 * Wraps a layout whose root is itself a LoyaltyInfoView, with no child lookups. inflate reads
 * binding_loyalty_info, attaches it to a parent only when asked, and passes it to bind. bind casts
 * the root and stores it. getRoot returns it as a plain View.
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
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.ui.loyalty.tabs.LoyaltyInfoView;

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

    @NonNull
    public static LoyaltyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoyaltyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added with addView afterwards, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.binding_loyalty_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoyaltyInfoBinding bind(@NonNull View rootView) {
        // A null root throws NullPointerException with the message rootView; a root of another
        // type fails at the LoyaltyInfoView cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new LoyaltyInfoBinding((LoyaltyInfoView) rootView);
    }
}
