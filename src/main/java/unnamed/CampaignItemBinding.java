/*
 * Wraps one campaign row. inflate builds the campaign_item layout, and bind finds its timer and
 * message views under the LinearLayout root and throws if either is absent, so callers get both
 * views or no binding at all.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.base.views.DiscountTimerView;
import com.rallemex.rallemex.R;

/** Binding of campaign_item: one campaign of the product detail campaigns sheet. */
public final class CampaignItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DiscountTimerView timerView;

    @NonNull
    public final TextView messageView;

    private CampaignItemBinding(@NonNull LinearLayout rootView, @NonNull DiscountTimerView timerView, @NonNull TextView messageView) {
        this.rootView = rootView;
        this.timerView = timerView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CampaignItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent still supplies layout params; the view
        // is added by hand below only when asked.
        View root = inflater.inflate(R.layout.campaign_item, parent, false);
        if (attachToParent) {
            // parent must not be null here: with attachToParent true and no parent, this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CampaignItemBinding bind(@NonNull View rootView) {
        // id follows the lookup in progress, so the final exception names whichever view was
        // missing, timerView first and then messageView.
        int id = R.id.timerView;
        DiscountTimerView timerView = rootView.findViewById(id);
        if (timerView != null) {
            id = R.id.messageView;
            TextView messageView = rootView.findViewById(id);
            if (messageView != null) {
                return new CampaignItemBinding((LinearLayout) rootView, timerView, messageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
