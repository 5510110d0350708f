/*
 * One class serves five layouts, each built by its own constructor or factory that fixes
 * layoutType. These are an SMS verification component, an app bar, a sheet with a drag handle, a
 * basket group row and a credit offer row. Every root is stored in the LinearLayout field, so the
 * SmsVerifyComponent and AppBarLayout roots are held as LinearLayout subtypes. inflate builds the
 * basket row, bind wraps an existing sheet view, and the typed getters cast fields back to the
 * types some layouts store.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.chaos.view.PinView;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.wallet.SmsVerifyComponent;
import com.rallemex.corev2.widget.NetworkImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.CSTabLayout;

import app.helper.ViewFinder;
import androidx.viewbinding.ViewBinding;

// Shared binding for several layouts; layoutType tells which constructor filled it.
public final class SheetBinding implements ViewBinding {
  /**
   * The values mean: 0 for the SmsVerifyComponent root, 1 for the AppBarLayout root, 2 for the
   * sheet built by bind, 3 for the row built by inflate and 4 for the credit offer row. Only the
   * first constructor takes it as an argument.
   */
  public final int layoutType;

  public final LinearLayout rootView;

  public final View smsVerifyClose;

  public final View clearButton;

  public final View divider;

  public final View downArrow;

  public final View iconView;

  public final View title;

  public final View topLine;

  /**
   * Lets the caller choose layoutType; inflate passes 3. It takes plain View and TextView
   * arguments and checks none of them for null.
   */
  public SheetBinding(LinearLayout rootView, View smsVerifyClose, View clearButton,
      TextView divider, View downArrow, TextView iconView, TextView title,
      TextView topLine, int layoutType) {
    this.layoutType = layoutType;
    this.rootView = rootView;
    this.smsVerifyClose = smsVerifyClose;
    this.clearButton = clearButton;
    this.divider = divider;
    this.downArrow = downArrow;
    this.iconView = iconView;
    this.title = title;
    this.topLine = topLine;
  }

  public SheetBinding(SmsVerifyComponent rootView,
      MaterialButton smsVerifyClose, AppCompatTextView clearButton,
      PinView topLine, AppCompatTextView divider,
      AppCompatTextView downArrow, AppCompatTextView iconView,
      AppCompatTextView title) {
    this.layoutType = 0;
    this.rootView = rootView;
    this.smsVerifyClose = smsVerifyClose;
    this.clearButton = clearButton;
    this.topLine = topLine;
    this.divider = divider;
    this.downArrow = downArrow;
    this.iconView = iconView;
    this.title = title;
  }

  /**
   * Type 2, used by bind. clearButton comes before smsVerifyClose in this parameter list, the
   * reverse of the field order.
   */
  public SheetBinding(LinearLayout rootView, AppCompatTextView clearButton,
      ImageView smsVerifyClose, View divider, ImageView downArrow, ImageView iconView,
      TextView title, BottomSheetDragHandleView topLine) {
    this.layoutType = 2;
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.smsVerifyClose = smsVerifyClose;
    this.divider = divider;
    this.downArrow = downArrow;
    this.iconView = iconView;
    this.title = title;
    this.topLine = topLine;
  }

  public SheetBinding(LinearLayout rootView, MaterialButton smsVerifyClose,
      NetworkImageView topLine, AppCompatTextView clearButton, AppCompatTextView divider,
      AppCompatTextView downArrow, AppCompatTextView iconView, AppCompatTextView title) {
    this.layoutType = 4;
    this.rootView = rootView;
    this.smsVerifyClose = smsVerifyClose;
    this.topLine = topLine;
    this.clearButton = clearButton;
    this.divider = divider;
    this.downArrow = downArrow;
    this.iconView = iconView;
    this.title = title;
  }

  /**
   * Type 1 fills the fields with app bar parts: the collapsing toolbar in smsVerifyClose, a
   * RecyclerView in downArrow and a tab layout in title.
   */
  public SheetBinding(AppBarLayout rootView, CollapsingToolbarLayout smsVerifyClose,
      NetworkImageView divider, RecyclerView downArrow, LinearLayout iconView,
      AppCompatTextView clearButton, CSTabLayout title, LinearLayout topLine) {
    this.layoutType = 1;
    this.rootView = rootView;
    this.smsVerifyClose = smsVerifyClose;
    this.divider = divider;
    this.downArrow = downArrow;
    this.iconView = iconView;
    this.clearButton = clearButton;
    this.title = title;
    this.topLine = topLine;
  }

  @Override
  public View getRoot() {
    // Every branch returns the same rootView object. The casts in cases 0 and 1 only change the
    // static type, and they cannot fail because those constructors accept only those types.
    switch (layoutType) {
      case 0:
        return (SmsVerifyComponent) rootView;
      case 1:
        return (AppBarLayout) rootView;
      case 2:
        return rootView;
      case 3:
        return rootView;
      case 4:
        return rootView;
      default:
        return rootView;
    }
  }

  /** Inflates the basket group row (list_item_basket_group), as BasketBannerHolder reads it. */
  public static SheetBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the row rather than the parent,
    // then adds the row by hand. parent must be non-null when attachToParent is true. findViewById
    // returns null for an absent id and nothing here checks, so a missing child leaves a null
    // field instead of throwing as bind does.
    View root = inflater.inflate(R.layout.list_item_basket_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Ids map to fields by position: rv to smsVerifyClose, cargoArea to clearButton, description
    // to divider, image to downArrow, cargoText to iconView, subtitle to title and topLine to
    // topLine. The root cast fails if the layout's top view is not a LinearLayout.
    return new SheetBinding((LinearLayout) root, root.findViewById(R.id.rv), root.findViewById(R.id.cargoArea),
        (TextView) root.findViewById(R.id.description), root.findViewById(R.id.image),
        (TextView) root.findViewById(R.id.cargoText), (TextView) root.findViewById(R.id.subtitle),
        (TextView) root.findViewById(R.id.topLine), 3);
  }

  /**
   * Checks ids in the order clear, close, divider, down, icon, title, topLine. id is set before
   * each lookup, so the exception names the first missing view.
   */
  public static SheetBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.clear;
      AppCompatTextView clearButton = (AppCompatTextView) ViewFinder.findRequiredView(R.id.clear, rootView);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView smsVerifyClose = (ImageView) ViewFinder.findRequiredView(R.id.close, rootView);
      if (smsVerifyClose == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewFinder.findRequiredView(R.id.divider, rootView);
      if (divider == null) {
        break missingId;
      }

      id = R.id.down;
      ImageView downArrow = (ImageView) ViewFinder.findRequiredView(R.id.down, rootView);
      if (downArrow == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView iconView = (ImageView) ViewFinder.findRequiredView(R.id.icon, rootView);
      if (iconView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after the first five
      // lookups succeed, rather than the missing-id exception.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.title;
      TextView title = (TextView) ViewFinder.findRequiredView(R.id.title, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLine;
      BottomSheetDragHandleView topLine = (BottomSheetDragHandleView) ViewFinder.findRequiredView(R.id.topLine, rootView);
      if (topLine == null) {
        break missingId;
      }

      return new SheetBinding(rootLayout, clearButton, smsVerifyClose, divider, downArrow,
          iconView, title, topLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /** The credit offer row (layout type 4) reads its root under this name. */
  public LinearLayout getRootLayout() {
    return rootView;
  }

  /** The credit offer row's credit name (divider). */
  public TextView getDividerView() {
    // The cast succeeds only when divider holds a TextView, as in layout types 0, 3 and 4.
    return (TextView) divider;
  }

  /** The credit offer row's total payment (title). */
  public TextView getTitleText() {
    // The cast succeeds only when title holds a TextView, as in layout types 0, 2, 3 and 4.
    return (TextView) title;
  }

  /** The credit offer row's apply button (smsVerifyClose). */
  public View getCloseButton() {
    return smsVerifyClose;
  }
}
