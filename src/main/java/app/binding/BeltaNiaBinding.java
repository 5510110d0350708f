/*
 * Looks up the reject sheet's reason picker, message field and send button under a root view and
 * keeps them with that root, so callers reach the views through fields. bind checks each view in
 * turn and throws as soon as one is missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.base.widget.DropDownTextView;
import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

/**
 * The image confirmation reject sheet: the reason picker, the message and the send button.
 */
public final class BeltaNiaBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DropDownTextView reasonSelector;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final Button sendButton;

    public BeltaNiaBinding(@NonNull LinearLayout rootView, @NonNull DropDownTextView reasonSelector,
            @NonNull EditText messageInput, @NonNull Button sendButton) {
        this.rootView = rootView;
        this.reasonSelector = reasonSelector;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BeltaNiaBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so after a break it names the one that was not
        // found.
        int id = R.id.reasonSelector;
        missingId: {
            DropDownTextView reasonSelector = (DropDownTextView) ViewFinder.findChildViewById(id, rootView);
            if (reasonSelector == null) {
                break missingId;
            }
            id = R.id.messageInput;
            EditText messageInput = (EditText) ViewFinder.findChildViewById(id, rootView);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.sendButton;
            Button sendButton = (Button) ViewFinder.findChildViewById(id, rootView);
            if (sendButton == null) {
                break missingId;
            }
            // Reached only when all three lookups succeed. The root must be a LinearLayout, or
            // this cast throws ClassCastException.
            return new BeltaNiaBinding((LinearLayout) rootView, reasonSelector, messageInput, sendButton);
        }
        // getResourceName turns the failing id into its resource name for the message. For
        // example, when only the reason picker is found, the message names R.id.messageInput.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
