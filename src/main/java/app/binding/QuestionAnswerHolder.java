package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.corev2.widget.NetworkImageView;

import core.RootBinding;

/**
 * Binding of a LinearLayout row with six child views, shared by several layouts: the support
 * question form (email, message, name, order id, order id layout, send), the receiver group row
 * (edit group, error, group view, address, company, name with phone) and the extra-products box
 * (count, price, three images, image count). The getters name each layout's views.
 */
public final class QuestionAnswerHolder implements RootBinding {
   public final int variant;
   public final LinearLayout rootView;
   public final View first;
   public final View second;
   public final View third;
   public final View fourth;
   public final View fifth;
   public final View sixth;

   public QuestionAnswerHolder(LinearLayout rootView, View first, View second, View third, View fourth, View fifth, View sixth) {
      this(rootView, first, second, third, fourth, fifth, sixth, 0);
   }

   public QuestionAnswerHolder(LinearLayout rootView, View first, View second, View third, View fourth, View fifth, View sixth, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
      this.sixth = sixth;
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }

   // Support question form.
   public CSTextInputEditText getEmailField() {
      return (CSTextInputEditText)this.first;
   }

   public CSTextInputEditText getCommentField() {
      return (CSTextInputEditText)this.second;
   }

   public CSTextInputEditText getNameField() {
      return (CSTextInputEditText)this.third;
   }

   public CSTextInputEditText getOrderIdField() {
      return (CSTextInputEditText)this.fourth;
   }

   public CSTextInputLayout getLayout() {
      return (CSTextInputLayout)this.fifth;
   }

   public MaterialButton getSubmitButton() {
      return (MaterialButton)this.sixth;
   }

   // Receiver group row.
   public LinearLayout getEditGroup() {
      return (LinearLayout)this.first;
   }

   public TextView getError() {
      return (TextView)this.second;
   }

   // A com.rallemex.rallemex.ui.checkout.shared.views.GroupView.
   public View getGroupView() {
      return this.third;
   }

   public TextView getReceiverAddress() {
      return (TextView)this.fourth;
   }

   public TextView getReceiverCompany() {
      return (TextView)this.fifth;
   }

   public TextView getReceiverNameWithPhone() {
      return (TextView)this.sixth;
   }

   // Extra-products box.
   public TextView getCount() {
      return (TextView)this.first;
   }

   public TextView getPrice() {
      return (TextView)this.second;
   }

   public NetworkImageView getImg1() {
      return (NetworkImageView)this.third;
   }

   public NetworkImageView getImg2() {
      return (NetworkImageView)this.fourth;
   }

   public NetworkImageView getImg3() {
      return (NetworkImageView)this.fifth;
   }

   public TextView getImgCount() {
      return (TextView)this.sixth;
   }
}
