package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.base.widget.OrderBasicInfoView;
import com.rallemex.rallemex.R;
import com.google.android.material.button.MaterialButton;

import app.helper.ViewFinder;

/**
 * rootView is typed plain View, so bind can use its ViewGroup argument as root without a cast.
 */
public final class OrderItemBinding implements ViewBinding {
   @NonNull
   public final LinearLayout actionButtons;

   @NonNull
   public final View badge;

   @NonNull
   public final MaterialButton detailButton;

   @NonNull
   public final View rootView;

   @NonNull
   public final TextView header;

   @NonNull
   public final OrderBasicInfoView orderBasicInfo;

   @NonNull
   public final MaterialButton trackStatusButton;

   public OrderItemBinding(
      @NonNull View rootView,
      @NonNull LinearLayout actionButtons,
      @NonNull View badge,
      @NonNull MaterialButton detailButton,
      @NonNull TextView header,
      @NonNull OrderBasicInfoView orderBasicInfo,
      @NonNull MaterialButton trackStatusButton
   ) {
      this.rootView = rootView;
      this.actionButtons = actionButtons;
      this.badge = badge;
      this.detailButton = detailButton;
      this.header = header;
      this.orderBasicInfo = orderBasicInfo;
      this.trackStatusButton = trackStatusButton;
   }

   @NonNull
   public static OrderItemBinding bind(@NonNull ViewGroup group) {
      // Lookups run in the order actionButtons, badge, detailBtn, header, orderBasicInfo,
      // trackStatusBtn. missingId is updated before each one, so the message names the first view
      // absent.
      int missingId = R.id.actionButtons;
      LinearLayout buttons = (LinearLayout)ViewFinder.findOptionalView(R.id.actionButtons, group);
      if (buttons != null) {
         missingId = R.id.badge;
         // badge accepts any View subtype because no cast is applied.
         View badgeView = ViewFinder.findOptionalView(R.id.badge, group);
         if (badgeView != null) {
            missingId = R.id.detailBtn;
            MaterialButton detailBtn = (MaterialButton)ViewFinder.findOptionalView(R.id.detailBtn, group);
            if (detailBtn != null) {
               missingId = R.id.header;
               TextView headerView = (TextView)ViewFinder.findOptionalView(R.id.header, group);
               if (headerView != null) {
                  missingId = R.id.orderBasicInfo;
                  OrderBasicInfoView basicInfo = (OrderBasicInfoView)ViewFinder.findOptionalView(R.id.orderBasicInfo, group);
                  if (basicInfo != null) {
                     missingId = R.id.trackStatusBtn;
                     MaterialButton trackStatusBtn = (MaterialButton)ViewFinder.findOptionalView(R.id.trackStatusBtn, group);
                     if (trackStatusBtn != null) {
                        // All six children are required, and the arguments follow the constructor
                        // order.
                        return new OrderItemBinding(group, buttons, badgeView, detailBtn, headerView, basicInfo, trackStatusBtn);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. The resource name makes the message readable.
      String resourceName = group.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   @Override
   public final View getRoot() {
      return this.rootView;
   }
}
