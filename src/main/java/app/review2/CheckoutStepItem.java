/*
 * A vertical list item that inflates the checkout step layout into itself and keeps its title view
 * in a binding, so that setTitle can set the title from a string resource.
 */
package app.review2;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.binding.SeeAllBinding;
import app.helper.ViewFinder;

import com.rallemex.rallemex.R;

public final class CheckoutStepItem extends LinearLayoutCompat {
    public final SeeAllBinding binding;

    public CheckoutStepItem(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(R.layout.layout_checkout_step_item, this);
        // i holds the id currently being checked, so the exception names whichever view was found
        // missing first.
        int i = R.id.icon;
        if (((ImageView) ViewFinder.findView(R.id.icon, this)) != null) {
            i = R.id.title;
            TextView textView = (TextView) ViewFinder.findView(R.id.title, this);
            if (textView != null) {
                // The title is stored as the binding's content, and setTitle casts it back to
                // TextView.
                this.binding = new SeeAllBinding(3, this, textView);
                setOrientation(VERTICAL);
                return;
            }
        }
        // This is reached when the icon or the title is absent from the inflated layout, so
        // construction fails before binding is ever unset.
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(i)));
    }

    public final void setTitle(int i) {
        ((TextView) this.binding.content).setText(i);
    }
}
