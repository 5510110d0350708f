/*
 * Holds the views of the categories layout after a single lookup. inflate builds the layout and
 * hands its root to bind. bind finds each required id in turn and wraps the search box's view in
 * its own SearchViewBinding. If any lookup fails, bind throws NullPointerException naming the
 * first missing id, so a caller gets either a fully filled binding or an exception.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

import app.binding.SearchViewBinding;

/**
 * View binding of layout/fragment_categories: the search box, the store switch tabs, the banner
 * over the lists, the main categories on the left and the sub-categories with their title.
 */
public final class CategoriesBinding implements ViewBinding {
    /**
     * The view passed to bind, returned unchanged by getRoot. Because it is never cast, any View
     * type works as the root here.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView categoriesRv;

    /**
     * A nested binding built by SearchViewBinding.bind from the view found under R.id.dummySearch,
     * not the raw view.
     */
    @NonNull
    public final SearchViewBinding dummySearch;

    @NonNull
    public final NetworkImageView headerImg;

    @NonNull
    public final RecyclerView subCategoriesRv;

    @NonNull
    public final TabLayout switchTabLayout;

    @NonNull
    public final TextView titleText;

    private CategoriesBinding(@NonNull View rootView, @NonNull RecyclerView categoriesRv,
            @NonNull SearchViewBinding dummySearch, @NonNull NetworkImageView headerImg,
            @NonNull RecyclerView subCategoriesRv, @NonNull TabLayout switchTabLayout,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.categoriesRv = categoriesRv;
        this.dummySearch = dummySearch;
        this.headerImg = headerImg;
        this.subCategoriesRv = subCategoriesRv;
        this.switchTabLayout = switchTabLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoriesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets parent supply layout params without adding the view; the add,
        // when asked for, is done by hand next. With a null parent the root gets no layout params
        // from a container.
        View root = inflater.inflate(R.layout.fragment_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoriesBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when a check fails and control falls out of the
        // nested ifs, id still holds the failing id. For example, if categoriesRv and dummySearch
        // are found but headerImg is not, the message names R.id.headerImg.
        int id = R.id.categoriesRv;
        RecyclerView categoriesRv = rootView.findViewById(id);
        if (categoriesRv != null) {
            id = R.id.dummySearch;
            View dummySearch = rootView.findViewById(id);
            if (dummySearch != null) {
                id = R.id.headerImg;
                NetworkImageView headerImg = rootView.findViewById(id);
                if (headerImg != null) {
                    id = R.id.subCategoriesRv;
                    RecyclerView subCategoriesRv = rootView.findViewById(id);
                    if (subCategoriesRv != null) {
                        id = R.id.switchTabLayout;
                        TabLayout switchTabLayout = rootView.findViewById(id);
                        if (switchTabLayout != null) {
                            id = R.id.titleText;
                            TextView titleText = rootView.findViewById(id);
                            if (titleText != null) {
                                return new CategoriesBinding(rootView, categoriesRv,
                                        SearchViewBinding.bind(dummySearch), headerImg,
                                        subCategoriesRv, switchTabLayout, titleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric id into
        // its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
