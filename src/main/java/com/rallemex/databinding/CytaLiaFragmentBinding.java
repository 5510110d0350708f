/*
 * Binds the layout of the ask-the-seller screen into one object with thirteen views under a
 * LinearLayout root. Both inflate overloads inflate the ask_to_seller_fragment layout detached,
 * attach it on request and pass the root to bind. bind resolves the views in field order and
 * throws a NullPointerException with the resource name of the first id it cannot find, so no
 * binding is ever built with a view missing. The hidden-name checkbox is an included layout: its
 * container is found here and then handed to CsCheckboxViewBinding.bind.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.widget.DropDownTextView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.shared.view.SimpleProductView;

/**
 * View binding of layout/ask_to_seller_fragment: the ask-the-seller screen: product summary, seller, category, question field, hidden-name choice, send button.
 */
public final class CytaLiaFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleProductView img;
    @NonNull
    public final TextView name;
    @NonNull
    public final RatingBar topCommentRating;
    @NonNull
    public final TextView commentCount;
    @NonNull
    public final TextView sellerName;
    @NonNull
    public final TextView branchName;
    @NonNull
    public final TextView txtRatingValue;
    @NonNull
    public final DropDownTextView category;
    @NonNull
    public final EditText question;
    @NonNull
    public final TextView textCount;
    @NonNull
    public final TextView criteria;
    /**
     * A nested binding, not a view. Its root is the included checkbox row, and its checkbox,
     * clickRoot and text come from CsCheckboxViewBinding.
     */
    @NonNull
    public final CsCheckboxViewBinding hiddenCustomerName;
    @NonNull
    public final MaterialButton send;

    /**
     * Private, so instances come only from bind, which ensures that every argument is non-null.
     */
    private CytaLiaFragmentBinding(@NonNull LinearLayout rootView, @NonNull SimpleProductView img, @NonNull TextView name, @NonNull RatingBar topCommentRating, @NonNull TextView commentCount, @NonNull TextView sellerName, @NonNull TextView branchName, @NonNull TextView txtRatingValue, @NonNull DropDownTextView category, @NonNull EditText question, @NonNull TextView textCount, @NonNull TextView criteria, @NonNull CsCheckboxViewBinding hiddenCustomerName, @NonNull MaterialButton send) {
        this.rootView = rootView;
        this.img = img;
        this.name = name;
        this.topCommentRating = topCommentRating;
        this.commentCount = commentCount;
        this.sellerName = sellerName;
        this.branchName = branchName;
        this.txtRatingValue = txtRatingValue;
        this.category = category;
        this.question = question;
        this.textCount = textCount;
        this.criteria = criteria;
        this.hiddenCustomerName = hiddenCustomerName;
        this.send = send;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CytaLiaFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root; the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CytaLiaFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params, since attaching is left to the addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ask_to_seller_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CytaLiaFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before searching, so when a check fails, id names exactly that
        // view. If name and category were both absent, the error would report name, because it is
        // checked first.
        id = R.id.img;
        SimpleProductView img = rootView.findViewById(id);
        if (img == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        TextView name = rootView.findViewById(id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.topCommentRating;
        RatingBar topCommentRating = rootView.findViewById(id);
        if (topCommentRating == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.commentCount;
        TextView commentCount = rootView.findViewById(id);
        if (commentCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sellerName;
        TextView sellerName = rootView.findViewById(id);
        if (sellerName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.branchName;
        TextView branchName = rootView.findViewById(id);
        if (branchName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.txtRatingValue;
        TextView txtRatingValue = rootView.findViewById(id);
        if (txtRatingValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.category;
        // findViewById's generic result is cast to DropDownTextView at this assignment. A view of
        // another type under this id therefore throws a ClassCastException, not the missing-view
        // error.
        DropDownTextView category = rootView.findViewById(id);
        if (category == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.question;
        EditText question = rootView.findViewById(id);
        if (question == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.textCount;
        TextView textCount = rootView.findViewById(id);
        if (textCount == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.criteria;
        TextView criteria = rootView.findViewById(id);
        if (criteria == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.hiddenCustomerName;
        // Only the included container is found by id here. Its type is not fixed because
        // CsCheckboxViewBinding.bind decides what it must be.
        View hiddenCustomerNameView = rootView.findViewById(id);
        if (hiddenCustomerNameView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Runs before send is looked up, so a broken checkbox row fails here even if send is also
        // missing. CsCheckboxViewBinding.bind casts this container to LinearLayout and requires
        // its checkbox and text ids.
        CsCheckboxViewBinding hiddenCustomerName = CsCheckboxViewBinding.bind(hiddenCustomerNameView);
        id = R.id.send;
        MaterialButton send = rootView.findViewById(id);
        if (send == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast of the root to LinearLayout happens last, after all thirteen references are
        // resolved. A root of another type is therefore reported only once every lookup has
        // passed.
        return new CytaLiaFragmentBinding((LinearLayout) rootView, img, name, topCommentRating, commentCount, sellerName, branchName, txtRatingValue, category, question, textCount, criteria, hiddenCustomerName, send);
    }
}
