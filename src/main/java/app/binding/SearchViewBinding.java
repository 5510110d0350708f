/*
 * Binds a RelativeLayout root holding a CSSearchView with id searchView. Both views are stored as
 * plain View, and getRoot casts the root back to a type chosen by kind.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallemex.rallemex.R;
import com.rallemex.corev2.widget.CSSearchView;
import com.rallemex.corev2.widget.NetworkImageView;

import app.helper.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class SearchViewBinding implements ViewBinding {
    public final View layout;
    public final View searchView;
    public final int kind;

    public SearchViewBinding(View layout, View searchView, int kind) {
        this.kind = kind;
        this.layout = layout;
        this.searchView = searchView;
    }
    
    public static SearchViewBinding bind(View view) {
        // The root is cast before the lookup, so a root of another type throws ClassCastException
        // even when searchView exists.
        RelativeLayout root = (RelativeLayout) view;
        
        CSSearchView search = (CSSearchView) ViewFinder.findView(R.id.searchView, view);
        if (search == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.searchView)));
        } else {
            return new SearchViewBinding(root, search, 0);
        }
    }
    
    @Override
    public final View getRoot() {
        // bind only makes kind 0, which casts to RelativeLayout. For other kinds, the cast
        // succeeds only if the stored root has the matching class; otherwise it throws
        // ClassCastException.
        switch(this.kind) {
            case 0:
                return (RelativeLayout) this.layout;
            case 1:
                return (RecyclerView) this.layout;
            case 2:
                return (NetworkImageView) this.layout;
        }
        return (TextView) this.layout;
    }

}
