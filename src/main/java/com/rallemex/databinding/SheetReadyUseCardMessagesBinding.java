/*
 * Binds sheet_ready_use_card_messages: a LinearLayout root and one RecyclerView, readyUseRv. The
 * inflate overloads build the tree and call bind, which looks up that ID and wraps both views, or
 * throws a NullPointerException naming the resource when it is absent.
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
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_ready_use_card_messages.
 */
public final class SheetReadyUseCardMessagesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView readyUseRv;

    private SheetReadyUseCardMessagesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView readyUseRv) {
        this.rootView = rootView;
        this.readyUseRv = readyUseRv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetReadyUseCardMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetReadyUseCardMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root, so bind searches the right tree. When
        // attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.sheet_ready_use_card_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetReadyUseCardMessagesBinding bind(@NonNull View rootView) {
        int id;
        // Success returns from inside the block. The code after it runs only when readyUseRv was
        // not found.
        missingId: {
            id = R.id.readyUseRv;
            // A view with this ID that is not a RecyclerView throws ClassCastException here
            // instead of breaking out.
            RecyclerView readyUseRv = rootView.findViewById(id);
            if (readyUseRv == null) {
                break missingId;
            }
            return new SheetReadyUseCardMessagesBinding((LinearLayout) rootView, readyUseRv);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
