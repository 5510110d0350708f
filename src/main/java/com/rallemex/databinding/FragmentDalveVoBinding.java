package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_dalve_vo: the chat with the assistant: message list and message field.
 */
public final class FragmentDalveVoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView askRv;
    @NonNull
    public final LayoutDalveVoMessageAreaBinding messageArea;

    private FragmentDalveVoBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView askRv, @NonNull LayoutDalveVoMessageAreaBinding messageArea) {
        this.rootView = rootView;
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
        View root = inflater.inflate(R.layout.fragment_dalve_vo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDalveVoBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.askRv;
        RecyclerView askRv = rootView.findViewById(id);
        if (askRv == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.messageArea;
        View messageAreaView = rootView.findViewById(id);
        if (messageAreaView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        LayoutDalveVoMessageAreaBinding messageArea = LayoutDalveVoMessageAreaBinding.bind(messageAreaView);
        return new FragmentDalveVoBinding((LinearLayout) rootView, askRv, messageArea);
    }
}
