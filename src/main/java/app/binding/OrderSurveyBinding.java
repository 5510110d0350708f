/*
 * Binds the order-survey list item: a LinearLayout root with an order id text, a product image, a
 * product name and a question text. inflate looks those four up in order and builds a variant 1
 * binding, or throws naming the first missing id. The two constructors differ only in the position
 * of the image and order-id parameters and in the variant they record; getRoot returns rootView
 * for either.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.NetworkImageView;

import core.RootBinding;
import app.helper.ViewFinder;

public final class OrderSurveyBinding implements RootBinding {
   // Which layout this binding was created for.
   public final int variant;
   public final LinearLayout rootView;
   public final TextView orderId;
   public final NetworkImageView productImage;
   public final TextView productName;
   public final TextView question;

   /**
    * Variant 0 takes the image first.
    */
   public OrderSurveyBinding(LinearLayout rootView, NetworkImageView productImage, TextView orderId, TextView productName, TextView question) {
      this.variant = 0;
      this.rootView = rootView;
      this.productImage = productImage;
      this.orderId = orderId;
      this.productName = productName;
      this.question = question;
   }

   /**
    * Variant 1 takes the order id first.
    */
   public OrderSurveyBinding(LinearLayout rootView, TextView orderId, NetworkImageView productImage, TextView productName, TextView question) {
      this.variant = 1;
      this.rootView = rootView;
      this.orderId = orderId;
      this.productImage = productImage;
      this.productName = productName;
      this.question = question;
   }

   @Override
   public final View getRoot() {
      // Both branches return rootView.
      switch(this.variant) {
      case 0:
         return this.rootView;
      default:
         return this.rootView;
      }
   }

   public static OrderSurveyBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // With attachToRoot false, parent only supplies layout params.
      View view = inflater.inflate(R.layout.list_item_order_survey, parent, false);
      // missingId follows the current lookup, so the exception names the first child that returned
      // null.
      int missingId = R.id.orderId;
      TextView orderId = (TextView)ViewFinder.find(R.id.orderId, view);
      if (orderId != null) {
         missingId = R.id.productImage;
         NetworkImageView productImage = (NetworkImageView)ViewFinder.find(R.id.productImage, view);
         if (productImage != null) {
            missingId = R.id.productName;
            TextView productName = (TextView)ViewFinder.find(R.id.productName, view);
            if (productName != null) {
               missingId = R.id.question;
               TextView question = (TextView)ViewFinder.find(R.id.question, view);
               if (question != null) {
                  // Java chooses the overload by argument types. A TextView in the second position
                  // selects the variant 1 constructor, so passing productImage before orderId
                  // would select variant 0 instead.
                  return new OrderSurveyBinding((LinearLayout)view, orderId, productImage, productName, question);
               }
            }
         }
      }

      // For example, if orderId and productImage are found but productName is not, the message
      // names productName.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
