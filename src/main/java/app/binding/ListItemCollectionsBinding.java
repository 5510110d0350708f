/*
 * Binds a collection card layout of twelve views under a LinearLayout root. inflate creates the
 * card and hands the root to bind; callers can also call bind on an already inflated view. bind
 * checks the twelve ids in field order, reusing one id variable so each failure message names the
 * id that was missing. It builds the binding only after all twelve are found, casting the root
 * last.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/list_item_collections: a collection card: title, counts, product image strip, add, share and more buttons.
 */
public final class ListItemCollectionsBinding implements ViewBinding {
    /**
     * The card root given to bind; it is not looked up by id, so it needs no id of its own.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Typed as a LinearLayout, a container rather than a text view.
     */
    @NonNull
    public final LinearLayout subTitle;

    @NonNull
    public final AppCompatTextView totalProduct;

    @NonNull
    public final AppCompatTextView savedCount;

    /**
     * Held as a plain View, so a view of any type with this id satisfies it.
     */
    @NonNull
    public final View line;

    @NonNull
    public final LinearLayout countLayout;

    /**
     * containerRecycler and frameRecycler come from two separate FrameLayout ids, and both must
     * exist even though only products is a RecyclerView.
     */
    @NonNull
    public final FrameLayout containerRecycler;

    @NonNull
    public final FrameLayout frameRecycler;

    @NonNull
    public final RecyclerView products;

    @NonNull
    public final MaterialButton addButton;

    @NonNull
    public final AppCompatImageView share;

    @NonNull
    public final AppCompatImageView more;

    private ListItemCollectionsBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title, @NonNull LinearLayout subTitle, @NonNull AppCompatTextView totalProduct, @NonNull AppCompatTextView savedCount, @NonNull View line, @NonNull LinearLayout countLayout, @NonNull FrameLayout containerRecycler, @NonNull FrameLayout frameRecycler, @NonNull RecyclerView products, @NonNull MaterialButton addButton, @NonNull AppCompatImageView share, @NonNull AppCompatImageView more) {
        this.rootView = rootView;
        this.title = title;
        this.subTitle = subTitle;
        this.totalProduct = totalProduct;
        this.savedCount = savedCount;
        this.line = line;
        this.countLayout = countLayout;
        this.containerRecycler = containerRecycler;
        this.frameRecycler = frameRecycler;
        this.products = products;
        this.addButton = addButton;
        this.share = share;
        this.more = more;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCollectionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout's root layout_ attributes produce no layout params, and
        // the card stays detached until a caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCollectionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params during inflation. Attachment happens through addView
        // only when attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_collections, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCollectionsBinding bind(@NonNull View rootView) {
        // One id variable is shared by all twelve checks and set just before each lookup, so the
        // message built from it always names the lookup that returned null. For instance, a card
        // missing share but having every earlier view reports R.id.share, and more is never looked
        // up.
        int id;
        id = R.id.title;
        // findViewById searches the whole subtree of the root, so a view nested at any depth under
        // the card matches. If an id repeats, the first view found is taken.
        AppCompatTextView title = rootView.findViewById(id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.subTitle;
        LinearLayout subTitle = rootView.findViewById(id);
        if (subTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.totalProduct;
        AppCompatTextView totalProduct = rootView.findViewById(id);
        if (totalProduct == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.savedCount;
        AppCompatTextView savedCount = rootView.findViewById(id);
        if (savedCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.line;
        View line = rootView.findViewById(id);
        if (line == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.countLayout;
        LinearLayout countLayout = rootView.findViewById(id);
        if (countLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.containerRecycler;
        FrameLayout containerRecycler = rootView.findViewById(id);
        if (containerRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.frameRecycler;
        FrameLayout frameRecycler = rootView.findViewById(id);
        if (frameRecycler == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.products;
        RecyclerView products = rootView.findViewById(id);
        if (products == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.addButton;
        MaterialButton addButton = rootView.findViewById(id);
        if (addButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.share;
        AppCompatImageView share = rootView.findViewById(id);
        if (share == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.more;
        AppCompatImageView more = rootView.findViewById(id);
        if (more == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only when all twelve lookups succeed; the cast to LinearLayout throws
        // ClassCastException for a root of another type.
        return new ListItemCollectionsBinding((LinearLayout) rootView, title, subTitle, totalProduct, savedCount, line, countLayout, containerRecycler, frameRecycler, products, addButton, share, more);
    }
}
