/*
 * Binds the seller chat layout: a LinearLayout root with a summary row (image, name, order number,
 * seller name), a RecyclerView of messages and an included message area. Both inflate overloads
 * end in bind, which checks each view in a fixed order and throws a NullPointerException naming
 * the first one missing. The included area is found as a plain View and then handed to
 * LayoutDalveVoMessageAreaBinding.bind, so its inner views are reached through the nested binding
 * rather than through fields here. Every field is assigned once, in the private constructor.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;
import com.rallemex.corev2.widget.NetworkImageView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_dalve_vo: the chat with the seller: the order summary, message list
 * and message field.
 */
public final class FragmentDalveVoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout summaryRoot;
    @NonNull
    public final NetworkImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView orderNumber;
    @NonNull
    public final TextView sellerName;
    @NonNull
    public final RecyclerView askRv;
    /**
     * A nested binding rather than a view; its root is the view that carries R.id.messageArea.
     */
    @NonNull
    public final LayoutDalveVoMessageAreaBinding messageArea;

    /**
     * Only bind calls this, after all seven lookups have succeeded, so no field can be null.
     */
    private FragmentDalveVoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout summaryRoot, @NonNull NetworkImageView image, @NonNull TextView name, @NonNull TextView orderNumber, @NonNull TextView sellerName, @NonNull RecyclerView askRv, @NonNull LayoutDalveVoMessageAreaBinding messageArea) {
        this.rootView = rootView;
        this.summaryRoot = summaryRoot;
        this.image = image;
        this.name = name;
        this.orderNumber = orderNumber;
        this.sellerName = sellerName;
        this.askRv = askRv;
        this.messageArea = messageArea;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDalveVoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDalveVoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind always receives the layout root, whatever the
        // parent.
        View root = inflater.inflate(R.layout.fragment_dalve_vo, parent, false);
        // When this is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDalveVoBinding bind(@NonNull View rootView) {
        // Lookups run top to bottom; the first miss throws, and the views after it are not
        // checked.
        int id;
        id = R.id.summaryRoot;
        LinearLayout summaryRoot = rootView.findViewById(id);
        if (summaryRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.image;
        // The type comes from the assignment, so a view with this id that is not a
        // NetworkImageView fails with ClassCastException.
        NetworkImageView image = rootView.findViewById(id);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.name;
        TextView name = rootView.findViewById(id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.orderNumber;
        TextView orderNumber = rootView.findViewById(id);
        if (orderNumber == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.sellerName;
        TextView sellerName = rootView.findViewById(id);
        if (sellerName == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.askRv;
        RecyclerView askRv = rootView.findViewById(id);
        if (askRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.messageArea;
        // Looked up as a plain View because only its id is checked here; its own children are
        // resolved by the nested bind.
        View messageAreaView = rootView.findViewById(id);
        if (messageAreaView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // If the nested bind throws, the exception leaves this method and no
        // FragmentDalveVoBinding is created.
        LayoutDalveVoMessageAreaBinding messageArea = LayoutDalveVoMessageAreaBinding.bind(messageAreaView);
        // The root cast requires the view passed to bind to be a LinearLayout.
        return new FragmentDalveVoBinding((LinearLayout) rootView, summaryRoot, image, name, orderNumber, sellerName, askRv, messageArea);
    }
}
