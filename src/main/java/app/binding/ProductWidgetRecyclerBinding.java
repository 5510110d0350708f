/*
 * Binds a LinearLayout to a title TextView and a RecyclerView. inflate loads
 * list_item_pd_widget_rv, looks up rv and then title itself, and throws a NullPointerException
 * naming the first missing one; otherwise it returns variant 4. getRoot returns root for every
 * variant.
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

public final class ProductWidgetRecyclerBinding implements RootBinding {

    public final int variant;
    public final TextView titleView;

    public final RecyclerView recyclerView;

    public final LinearLayout root;

    /**
     * Sets variant 0 and takes titleView before recyclerView; the other constructor reverses the
     * two and takes variant as an argument.
     */
    public ProductWidgetRecyclerBinding(LinearLayout root, TextView titleView, RecyclerView recyclerView) {
        super();
        this.variant = 0;
        this.root = root;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
    }

    public ProductWidgetRecyclerBinding(LinearLayout root, RecyclerView recyclerView, TextView titleView, int variant) {
        super();
        this.variant = variant;
        this.root = root;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
    }

    public static ProductWidgetRecyclerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The view is not attached; parent only supplies layout params.
        View rootView = inflater.inflate(R.layout.list_item_pd_widget_rv, parent, false);
        // missingId holds the id being looked up: a missing rv reports R.id.rv, and a present rv
        // with no title reports R.id.title.
        int missingId = R.id.rv;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(R.id.rv, rootView);
        if(recyclerView != null) {
            missingId = R.id.title;
            TextView titleView = (TextView) ViewFinder.findView(R.id.title, rootView);
            if(titleView != null) {
                return new ProductWidgetRecyclerBinding(((LinearLayout)rootView), recyclerView, titleView, 4);
            }
        }

        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(missingId));
    }

    @Override
    public final View getRoot() {
        // Every case, grouped or not, returns root, so variant does not change the result.
        switch(this.variant) {
            case 0: 
            case 1: 
            case 4: 
            case 5: 
            case 6: {
                return this.root;
            }
            case 2: {
                return this.root;
            }
            case 3: {
                return this.root;
            }
            default: {
                return this.root;
            }
        }
    }
}
