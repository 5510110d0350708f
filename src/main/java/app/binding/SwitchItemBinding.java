/*
 * Holds the icon, subtitle, switch and title views found by id under a given ViewGroup. bind looks
 * them up in that order and throws a NullPointerException naming the first id that is absent. When
 * all four are found, it passes the group itself as the root. There is no inflate here, so the
 * group must already contain these children when bind is called.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.NetworkImageView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.helper.ViewFinder;

public final class SwitchItemBinding implements ViewBinding {
   /**
    * Typed as plain View, so bind can store the incoming group without casting it to any
    * particular layout class.
    */
   @NonNull
   public final View rootView;

   @NonNull
   public final NetworkImageView icon;

   @NonNull
   public final TextView subtitle;

   @NonNull
   public final SwitchMaterial switchMaterial;

   @NonNull
   public final TextView title;

   public SwitchItemBinding(
      @NonNull View rootView,
      @NonNull NetworkImageView icon,
      @NonNull TextView subtitle,
      @NonNull SwitchMaterial switchMaterial,
      @NonNull TextView title
   ) {
      this.rootView = rootView;
      this.icon = icon;
      this.subtitle = subtitle;
      this.switchMaterial = switchMaterial;
      this.title = title;
   }

   /**
    * Taking a ViewGroup rather than a View means a non-group root is ruled out at compile time
    * instead of by a cast.
    */
   @NonNull
   public static SwitchItemBinding bind(@NonNull ViewGroup group) {
      // missingId follows each lookup, so the throw names the view that failed. For example, if
      // icon and subtitle are found but switchMaterial is not, the message names switchMaterial.
      int missingId = R.id.icon;
      NetworkImageView iconView = (NetworkImageView)ViewFinder.findOptionalView(R.id.icon, group);
      if (iconView != null) {
         missingId = R.id.subtitle;
         TextView subtitleView = (TextView)ViewFinder.findOptionalView(R.id.subtitle, group);
         if (subtitleView != null) {
            missingId = R.id.switchMaterial;
            SwitchMaterial switchView = (SwitchMaterial)ViewFinder.findOptionalView(R.id.switchMaterial, group);
            if (switchView != null) {
               missingId = R.id.title;
               TextView titleView = (TextView)ViewFinder.findOptionalView(R.id.title, group);
               if (titleView != null) {
                  return new SwitchItemBinding(group, iconView, subtitleView, switchView, titleView);
               }
            }
         }
      }

      String resourceName = group.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
