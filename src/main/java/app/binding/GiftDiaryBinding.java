/*
 * Binds two list-item layouts that share one shape: a LinearLayout root holding a text, a
 * RecyclerView and a title. Each inflate method inflates its own layout, looks up its three
 * children in order, and builds the binding with its own variant number. The second layout's error
 * text and rv list are stored in the description and products fields. When a child is absent,
 * either method throws with the name of the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallemex.rallemex.R;

import core.RootBinding;
import app.helper.ViewFinder;

public final class GiftDiaryBinding implements RootBinding {
   // Which layout this binding was created for.
   public final int variant;
   public final LinearLayout rootView;
   public final TextView description;
   public final RecyclerView products;
   public final TextView title;

   public GiftDiaryBinding(LinearLayout rootView, TextView description, RecyclerView products, TextView title, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.description = description;
      this.products = products;
      this.title = title;
   }

   public static GiftDiaryBinding inflateGiftDiary(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.list_item_home_gift_diary, parent, false);
      // missingId follows the id being looked up, so the exception after the nest names the exact
      // child that returned null.
      int missingId = R.id.description;
      TextView description = (TextView)ViewFinder.find(R.id.description, view);
      if (description != null) {
         missingId = R.id.products;
         RecyclerView products = (RecyclerView)ViewFinder.find(R.id.products, view);
         if (products != null) {
            missingId = R.id.title;
            TextView title = (TextView)ViewFinder.find(R.id.title, view);
            if (title != null) {
               // The layout's root must be a LinearLayout for this cast to succeed; variant 0
               // marks the gift-diary layout.
               return new GiftDiaryBinding((LinearLayout)view, description, products, title, 0);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static GiftDiaryBinding inflatePdVariantRv(LayoutInflater inflater, ViewGroup parent) {
      View view = inflater.inflate(R.layout.list_item_pd_variant_rv, parent, false);
      // Same pattern for the variant layout. Here the error text fills description and the rv list
      // fills products.
      int missingId = R.id.error;
      TextView error = (TextView)ViewFinder.find(R.id.error, view);
      if (error != null) {
         missingId = R.id.rv;
         RecyclerView list = (RecyclerView)ViewFinder.find(R.id.rv, view);
         if (list != null) {
            missingId = R.id.title;
            TextView title = (TextView)ViewFinder.find(R.id.title, view);
            if (title != null) {
               // Variant 1 records that the binding came from list_item_pd_variant_rv rather than
               // the gift-diary layout.
               return new GiftDiaryBinding((LinearLayout)view, error, list, title, 1);
            }
         }
      }

      // For example, if error and rv are found but title is not, missingId holds R.id.title here.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final View getRoot() {
      // Both branches return rootView. The variant records only which inflate method produced the
      // binding.
      switch(this.variant) {
      case 0:
         return this.rootView;
      default:
         return this.rootView;
      }
   }
}
