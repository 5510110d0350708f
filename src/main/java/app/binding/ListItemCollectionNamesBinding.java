/*
 * Binds a collection row layout: a FrameLayout root with five views looked up by id. inflate
 * creates the row, attaches it to the parent if asked, and hands the root to bind. bind checks
 * each id in turn and throws a NullPointerException naming the first id that is absent. Only when
 * all five are found is the binding built and the root cast to FrameLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_collection_names: a collection row of the add-to-collection sheet: logo, name, add/selected icon and the already-added warning.
 */
public final class ListItemCollectionNamesBinding implements ViewBinding {
    /**
     * The root given to bind, not looked up by id; getRoot returns it typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NetworkImageView logo;

    @NonNull
    public final AppCompatTextView collectionName;

    /**
     * Holds an AppCompatImageView, the type expected by the lookup of R.id.commercialMessage.
     */
    @NonNull
    public final AppCompatImageView commercialMessage;

    @NonNull
    public final AppCompatTextView warningInfo;

    @NonNull
    public final LinearLayout linearLayout;

    private ListItemCollectionNamesBinding(@NonNull FrameLayout rootView, @NonNull NetworkImageView logo, @NonNull AppCompatTextView collectionName, @NonNull AppCompatImageView commercialMessage, @NonNull AppCompatTextView warningInfo, @NonNull LinearLayout linearLayout) {
        this.rootView = rootView;
        this.logo = logo;
        this.collectionName = collectionName;
        this.commercialMessage = commercialMessage;
        this.warningInfo = warningInfo;
        this.linearLayout = linearLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCollectionNamesBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout's root layout_ attributes produce no layout
        // params and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCollectionNamesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent while declining attachment gives the root layout params from that
        // parent. addView then attaches it only on request, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_collection_names, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCollectionNamesBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so the message names the id that actually failed.
        // For example, if logo and collectionName exist but commercialMessage does not, the throw
        // reports R.id.commercialMessage and warningInfo is never looked up.
        int id;
        id = R.id.logo;
        NetworkImageView logo = rootView.findViewById(id);
        if (logo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.collectionName;
        AppCompatTextView collectionName = rootView.findViewById(id);
        if (collectionName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.commercialMessage;
        AppCompatImageView commercialMessage = rootView.findViewById(id);
        if (commercialMessage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.warningInfo;
        AppCompatTextView warningInfo = rootView.findViewById(id);
        if (warningInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.linearLayout;
        LinearLayout linearLayout = rootView.findViewById(id);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast comes last, so a root of the wrong type fails with ClassCastException only
        // after every id was found.
        return new ListItemCollectionNamesBinding((FrameLayout) rootView, logo, collectionName, commercialMessage, warningInfo, linearLayout);
    }
}
