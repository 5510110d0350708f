/*
 * Binds a city search screen from an already-inflated root. It looks up five children in a fixed
 * order and stores four of them. Each lookup first writes its id into the shared local id, so a
 * null result falls through the nested checks to one throw naming the missing view. The root is
 * cast to RelativeLayout when the binding is built.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.checkout.city.view.CitySearchInput;
import com.rallemex.corev2.widget.CSTextInputEditText;
import com.rallemex.corev2.widget.CSTextView;

import app.helper.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class CitySearchBinding implements ViewBinding {
    public final RelativeLayout root;
    public final CSTextView title;
    public final RecyclerView list;
    public final CSTextInputEditText search;
    public final CitySearchInput searchInput;

    public CitySearchBinding(RelativeLayout root, CSTextView title, RecyclerView list, CSTextInputEditText search, CitySearchInput searchInput) {
        this.root = root;
        this.title = title;
        this.list = list;
        this.search = search;
        this.searchInput = searchInput;
    }
    
    public static CitySearchBinding bind(View view) {
        // title is looked up under cityRequiredWarn, so the field name and the layout id differ.
        int id = R.id.cityRequiredWarn;
        
        CSTextView title = (CSTextView) ViewFinder.findView(id, view);
        if (title != null) {
            id = R.id.cityRv;
            RecyclerView list = (RecyclerView) ViewFinder.findView(id, view);
            if (list != null) {
                id = R.id.header;
                // header must exist, but it is only null-checked and is not kept.
                if ((LinearLayout) ViewFinder.findView(id, view) != null) {
                    id = R.id.search;
                    CSTextInputEditText search = (CSTextInputEditText) ViewFinder.findView(id, view);
                    if (search != null) {
                        id = R.id.searchParent;
                        // searchInput comes from the searchParent id, while search is the edit
                        // text found under its own id. Both are required.
                        CitySearchInput searchInput = (CitySearchInput) ViewFinder.findView(id, view);
                        if (searchInput != null) {
                            
                            CitySearchBinding binding = new CitySearchBinding((RelativeLayout) view, title, list, search, searchInput);
                            return binding;
                        }
                    }
                }
            }
        }
        // Example: with title and list present but header missing, id holds R.id.header here, so
        // the message names header.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
    
    @Override
    public final View getRoot() {
        return this.root;
    }
}
