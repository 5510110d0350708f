/*
 * One binding type stands in for four layouts. Each layout has its own constructor, which sets a
 * fixed layoutType and fills the same thirteen view fields with different widget kinds. Field
 * names do not match their contents: walletRecyclerView, for example, holds a rating bar in type
 * 0, an image in type 2 and a drop-down text view in type 1. getRoot reads layoutType to choose
 * between rootView and rootLayout, so code using a field must know which constructor built the
 * binding and cast to match.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.base.views.ReviewView;
import com.base.widget.DropDownTextView;
import com.rallemex.rallemex.productdetail.comment.CommentListItemBottomBarView;
import com.rallemex.corev2.widget.CSCreditCardEditText;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextInputLayout;
import com.rallemex.corev2.widget.CSTextView;
import com.rallemex.corev2.widget.NetworkImageView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.willy.ratingbar.BaseRatingBar;

import androidx.viewbinding.ViewBinding;

// Shared binding for several layouts; layoutType tells which constructor filled it.
public final class MultiLayoutBinding implements ViewBinding {
  /**
   * Each constructor sets this: 0 for the ReviewView root, 1 for the text-input variant, 2 for the
   * MaterialCardView root and 3 for the MaterialButton variant.
   */
  public final int layoutType;

  public final LinearLayout rootLayout;

  /**
   * Declared as View because its type differs per layout: a ReviewView, a MaterialCardView, a
   * MaterialButton or a CSTextInputEditText. getRoot returns it as the root only for types 0 and
   * 2.
   */
  public final View rootView;

  public final View contentLineLayout;

  public final TextView creditCardNumber;

  public final View expMonthLayout;

  public final RecyclerView expMonthRecyclerView;

  public final TextView expMonthSpinner;

  public final TextView logout;

  public final TextView moneyCategoryTextView;

  public final View notify;

  public final View nullableItem;

  public final View titleLineLayout;

  public final View walletRecyclerView;

  /**
   * Builds the type 0 variant, rooted at the ReviewView. Parameter order differs from field order
   * and from the other constructors, so positional arguments must follow this signature exactly.
   * Two swapped TextView arguments would still compile.
   */
  public MultiLayoutBinding(ReviewView rootView, CommentListItemBottomBarView contentLineLayout,
      TextView moneyCategoryTextView, TextView creditCardNumber, LinearLayout rootLayout,
      TextView expMonthSpinner, View nullableItem, CSTextView titleLineLayout,
      LinearLayout expMonthLayout, TextView logout, TextView notify,
      BaseRatingBar walletRecyclerView, RecyclerView expMonthRecyclerView) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.contentLineLayout = contentLineLayout;
    this.moneyCategoryTextView = moneyCategoryTextView;
    this.creditCardNumber = creditCardNumber;
    this.rootLayout = rootLayout;
    this.expMonthSpinner = expMonthSpinner;
    this.nullableItem = nullableItem;
    this.titleLineLayout = titleLineLayout;
    this.expMonthLayout = expMonthLayout;
    this.logout = logout;
    this.notify = notify;
    this.walletRecyclerView = walletRecyclerView;
    this.expMonthRecyclerView = expMonthRecyclerView;
  }

  @Override
  public View getRoot() {
    // Types 1 and 3 report rootLayout as the root even though rootView is also set. The casts in
    // cases 0 and 2 only narrow the static type, and they cannot fail because those constructors
    // accept only that type. Given the constructors, the default branch can only be reached by
    // type 3.
    switch (layoutType) {
      case 0:
        return (ReviewView) rootView;
      case 1:
        return rootLayout;
      case 2:
        return (MaterialCardView) rootView;
      default:
        return rootLayout;
    }
  }

  /**
   * Builds the type 2 variant, rooted at a MaterialCardView. Here notify holds a FrameLayout, and
   * titleLineLayout and walletRecyclerView hold images.
   */
  public MultiLayoutBinding(MaterialCardView rootView, MaterialButton contentLineLayout,
      View nullableItem, LinearLayout rootLayout, FrameLayout notify, View expMonthLayout,
      ImageView titleLineLayout, RecyclerView expMonthRecyclerView,
      TextView moneyCategoryTextView, ImageView walletRecyclerView, TextView creditCardNumber,
      TextView expMonthSpinner, TextView logout) {
    this.layoutType = 2;
    this.rootView = rootView;
    this.contentLineLayout = contentLineLayout;
    this.nullableItem = nullableItem;
    this.rootLayout = rootLayout;
    this.notify = notify;
    this.expMonthLayout = expMonthLayout;
    this.titleLineLayout = titleLineLayout;
    this.expMonthRecyclerView = expMonthRecyclerView;
    this.moneyCategoryTextView = moneyCategoryTextView;
    this.walletRecyclerView = walletRecyclerView;
    this.creditCardNumber = creditCardNumber;
    this.expMonthSpinner = expMonthSpinner;
    this.logout = logout;
  }

  /**
   * Builds the type 3 variant. rootView receives a MaterialButton, so getRoot falls to its default
   * branch and returns rootLayout instead.
   */
  public MultiLayoutBinding(LinearLayout rootLayout, MaterialButton rootView,
      LinearLayout expMonthLayout, TextView moneyCategoryTextView,
      NetworkImageView contentLineLayout, LinearLayout notify, BaseRatingBar walletRecyclerView,
      RecyclerView expMonthRecyclerView, CSTextView titleLineLayout, TextView creditCardNumber,
      TextView expMonthSpinner, TextView logout, AppCompatTextView nullableItem) {
    this.layoutType = 3;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.expMonthLayout = expMonthLayout;
    this.moneyCategoryTextView = moneyCategoryTextView;
    this.contentLineLayout = contentLineLayout;
    this.notify = notify;
    this.walletRecyclerView = walletRecyclerView;
    this.expMonthRecyclerView = expMonthRecyclerView;
    this.titleLineLayout = titleLineLayout;
    this.creditCardNumber = creditCardNumber;
    this.expMonthSpinner = expMonthSpinner;
    this.logout = logout;
    this.nullableItem = nullableItem;
  }

  /**
   * Builds the type 1 variant. rootView is an edit text, three fields hold DropDownTextView
   * instances and notify holds a MaterialCheckBox.
   */
  public MultiLayoutBinding(LinearLayout rootLayout, CSTextInputEditText rootView,
      CSTextInputLayout contentLineLayout,
      CSCreditCardEditText creditCardNumber,
      LinearLayout expMonthLayout, RecyclerView expMonthRecyclerView,
      DropDownTextView expMonthSpinner, MaterialButton logout,
      TextView moneyCategoryTextView, MaterialCheckBox notify,
      DropDownTextView nullableItem,
      CSTextInputLayout titleLineLayout, DropDownTextView walletRecyclerView) {
    this.layoutType = 1;
    this.rootLayout = rootLayout;
    this.rootView = rootView;
    this.contentLineLayout = contentLineLayout;
    this.creditCardNumber = creditCardNumber;
    this.expMonthLayout = expMonthLayout;
    this.expMonthRecyclerView = expMonthRecyclerView;
    this.expMonthSpinner = expMonthSpinner;
    this.logout = logout;
    this.moneyCategoryTextView = moneyCategoryTextView;
    this.notify = notify;
    this.nullableItem = nullableItem;
    this.titleLineLayout = titleLineLayout;
    this.walletRecyclerView = walletRecyclerView;
  }
}
