/*
 * Gathers the four views of a product row under one root: the content layout, a selectable text,
 * the network image and the name text. A list or screen can then fill them without searching
 * again. bind checks that each view exists before building the holder; the public constructor does
 * not.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.widget.CSSelectableTextView;
import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.NetworkImageView;

import app.helper.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class ProductItemBinding implements ViewBinding {
  public final LinearLayout content;

  public final CSSelectableTextView first;

  public final NetworkImageView productImage;

  public final TextView productName;

  public final View rootView;

  /**
   * Nothing is checked here, so direct callers must pass non-null views themselves.
   */
  public ProductItemBinding(View rootView, LinearLayout content,
      CSSelectableTextView first, NetworkImageView productImage,
      TextView productName) {
    this.rootView = rootView;
    this.content = content;
    this.first = first;
    this.productImage = productImage;
    this.productName = productName;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * The id is updated before each lookup, so the thrown message names the first missing id in the
   * order content, first, productImage, productName. Any lookups after a failure are skipped.
   */
  public static ProductItemBinding bind(ViewGroup rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = (LinearLayout) ViewFinder.findRequiredView(R.id.content, rootView);
      if (content == null) {
        break missingId;
      }

      id = R.id.first;
      CSSelectableTextView first = (CSSelectableTextView) ViewFinder.findRequiredView(R.id.first, rootView);
      if (first == null) {
        break missingId;
      }

      id = R.id.productImage;
      NetworkImageView productImage = (NetworkImageView) ViewFinder.findRequiredView(R.id.productImage, rootView);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.productName;
      TextView productName = (TextView) ViewFinder.findRequiredView(R.id.productName, rootView);
      if (productName == null) {
        break missingId;
      }

      return new ProductItemBinding(rootView, content, first, productImage, productName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
