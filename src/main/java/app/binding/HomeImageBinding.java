/*
 * Wraps a home list item whose root is a NetworkImageView. imageView is typed as View so that
 * getRoot can cast it by variant.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.NetworkImageView;

import core.RootBinding;

public final class HomeImageBinding implements RootBinding {
   // Which layout this binding was created for; selects the root view's type.
   public final int variant;
   public final View imageView;

   public HomeImageBinding(int variant, View imageView) {
      this.variant = variant;
      this.imageView = imageView;
   }

   public static HomeImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.list_item_home_image, parent, false);
      if (view != null) {
         // inflate always records variant 1, so getRoot takes the default branch and casts to
         // NetworkImageView.
         return new HomeImageBinding(1, (NetworkImageView)view);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @Override
   public final View getRoot() {
      // The variant passed to the constructor must match the stored view: variant 0 expects a
      // RecyclerView, and any other view throws ClassCastException here.
      switch(this.variant) {
      case 0:
         return (RecyclerView)this.imageView;
      default:
         return (NetworkImageView)this.imageView;
      }
   }
}
