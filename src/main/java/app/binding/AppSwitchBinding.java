/*
 * Holds typed references to the views of a switch layout whose root is a FrameLayout, found by id
 * under the view passed to bind. bind looks up six children in a fixed order and stops at the
 * first one that comes back null, throwing a NullPointerException that names that id's resource.
 * When all six are present, it passes each view to the constructor. getRoot then returns the frame
 * given to bind, so the binding and its fields always belong to that one view tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.NetworkImageView;

import app.helper.ViewFinder;

public final class AppSwitchBinding implements ViewBinding {
   @NonNull
   public final FrameLayout rootView;

   @NonNull
   public final ImageView closeButton;

   @NonNull
   public final NetworkImageView leftImage;

   /**
    * Filled from the view with id outsideOverlay; no id named overlay is looked up.
    */
   @NonNull
   public final ImageView overlay;

   @NonNull
   public final NetworkImageView rightImage;

   @NonNull
   public final TextView title;

   @NonNull
   public final LinearLayout switchRoot;

   /**
    * The parameter order puts switchRoot second, which differs from the field order, so a direct
    * caller must pass the views in exactly this sequence.
    */
   public AppSwitchBinding(
      @NonNull FrameLayout rootView,
      @NonNull LinearLayout switchRoot,
      @NonNull ImageView closeButton,
      @NonNull NetworkImageView leftImage,
      @NonNull ImageView overlay,
      @NonNull NetworkImageView rightImage,
      @NonNull TextView title
   ) {
      this.rootView = rootView;
      this.switchRoot = switchRoot;
      this.closeButton = closeButton;
      this.leftImage = leftImage;
      this.overlay = overlay;
      this.rightImage = rightImage;
      this.title = title;
   }

   /**
    * The root is cast to FrameLayout before any lookup, so a root of another type fails with
    * ClassCastException rather than the missing-view message. Each lookup is nested inside the
    * success of the previous one.
    */
   @NonNull
   public static AppSwitchBinding bind(@NonNull View view) {
      FrameLayout root = (FrameLayout)view;
      // missingId always holds the id about to be looked up. Whichever lookup returns null falls
      // through to the throw with that id still set. For example, if close is found but leftImage
      // is not, the message names leftImage.
      int missingId = R.id.appSwitchRoot;
      LinearLayout switchRootView = (LinearLayout)ViewFinder.findOptionalView(R.id.appSwitchRoot, view);
      if (switchRootView != null) {
         missingId = R.id.close;
         ImageView close = (ImageView)ViewFinder.findOptionalView(R.id.close, view);
         if (close != null) {
            missingId = R.id.leftImage;
            NetworkImageView left = (NetworkImageView)ViewFinder.findOptionalView(R.id.leftImage, view);
            if (left != null) {
               missingId = R.id.outsideOverlay;
               ImageView outsideOverlay = (ImageView)ViewFinder.findOptionalView(R.id.outsideOverlay, view);
               if (outsideOverlay != null) {
                  missingId = R.id.rightImage;
                  NetworkImageView right = (NetworkImageView)ViewFinder.findOptionalView(R.id.rightImage, view);
                  if (right != null) {
                     missingId = R.id.title;
                     TextView titleView = (TextView)ViewFinder.findOptionalView(R.id.title, view);
                     if (titleView != null) {
                        return new AppSwitchBinding(root, switchRootView, close, left, outsideOverlay, right, titleView);
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its package:type/name form, so the error names
      // the view rather than printing a raw integer.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
