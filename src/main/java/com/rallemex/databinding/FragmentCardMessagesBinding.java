/*
 * Binds the fragment_card_messages layout, a LinearLayout holding a message RecyclerView and a
 * bottom MaterialButton. bind looks up both views inside a labeled block. Success returns from
 * inside the block, while any absent view breaks out to the code after it, which throws. Both
 * inflate overloads end in bind.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_card_messages.
 */
public final class FragmentCardMessagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView cardMessageRv;

    @NonNull
    public final MaterialButton bottomGoOn;

    private FragmentCardMessagesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView cardMessageRv, @NonNull MaterialButton bottomGoOn) {
        this.rootView = rootView;
        this.cardMessageRv = cardMessageRv;
        this.bottomGoOn = bottomGoOn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation so the layout root, not parent, is returned.
        View root = inflater.inflate(R.layout.fragment_card_messages, parent, false);
        // A null parent fails here when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCardMessagesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cardMessageRv;
            RecyclerView cardMessageRv = rootView.findViewById(id);
            if (cardMessageRv == null) {
                // Leaves the block with id still set to the failed lookup, so the message after
                // the block names this view.
                break missingId;
            }
            id = R.id.bottomGoOn;
            MaterialButton bottomGoOn = rootView.findViewById(id);
            if (bottomGoOn == null) {
                break missingId;
            }
            // Reached only when both lookups succeed; the root must be a LinearLayout for the
            // cast.
            return new FragmentCardMessagesBinding((LinearLayout) rootView, cardMessageRv, bottomGoOn);
        }
        // Runs only after a break, and the throw ends bind without a binding.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
