/*
 * Binds the chat rating sheet's BaseRatingBar, send button and message EditText under a
 * LinearLayout root. inflate inflates without attaching, adds the root to parent when asked, and
 * delegates to bind. bind checks the three views in order inside a labeled block; a failed lookup
 * breaks out to the single throw at its end.
 */
package com.rallemex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.rallemex.rallemex.R;
import com.willy.ratingbar.BaseRatingBar;

/**
 * View binding of layout/sheet_chat_voting: the chat rating sheet: its star bar, send button and message field.
 */
public final class SheetChatVotingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BaseRatingBar ratingBar;

    @NonNull
    public final MaterialButton send;

    @NonNull
    public final EditText messageEditText;

    private SheetChatVotingBinding(@NonNull LinearLayout rootView, @NonNull BaseRatingBar ratingBar, @NonNull MaterialButton send, @NonNull EditText messageEditText) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
        this.send = send;
        this.messageEditText = messageEditText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetChatVotingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetChatVotingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_chat_voting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetChatVotingBinding bind(@NonNull View rootView) {
        int id;
        // The label and the String declared after the block share the name missingId; labels and
        // local variables live in separate namespaces, so both compile.
        missingId: {
            id = R.id.ratingBar;
            BaseRatingBar ratingBar = rootView.findViewById(id);
            if (ratingBar == null) {
                break missingId;
            }
            id = R.id.send;
            MaterialButton send = rootView.findViewById(id);
            if (send == null) {
                break missingId;
            }
            id = R.id.messageEditText;
            EditText messageEditText = rootView.findViewById(id);
            // For example, if ratingBar and send are found but messageEditText is not, id holds
            // R.id.messageEditText at the break and that name goes into the message.
            if (messageEditText == null) {
                break missingId;
            }
            // Returning from inside the block skips the throw below, which runs only after a
            // break.
            return new SheetChatVotingBinding((LinearLayout) rootView, ratingBar, send, messageEditText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
