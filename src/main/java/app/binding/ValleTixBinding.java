/*
 * Wraps the complaint form's ScrollView root and exposes its name, phone and message inputs,
 * uploaded image list and submit button. There is no inflate here, so callers inflate the layout
 * themselves and pass its root to bind. bind looks up the five views in a fixed order and throws
 * on the first that comes back null. The public constructor performs no lookups or checks of its
 * own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.R;

import app.helper.ViewFinder;

/**
 * Binding of the complaint form (fragment_image_complaint). getRoot returns the ScrollView, which
 * is also held as scrollView.
 */
public final class ValleTixBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText messageInput;

    @NonNull
    public final RecyclerView uploadedImages;

    @NonNull
    public final Button submitButton;

    public ValleTixBinding(@NonNull ScrollView rootView, @NonNull EditText nameInput, @NonNull EditText phoneInput,
            @NonNull EditText messageInput, @NonNull RecyclerView uploadedImages, @NonNull Button submitButton) {
        this.rootView = rootView;
        // scrollView and rootView are the same object, so both fields name the root.
        this.scrollView = rootView;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.messageInput = messageInput;
        this.uploadedImages = uploadedImages;
        this.submitButton = submitButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ValleTixBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so the throw names the first missing view in the order
        // name, phone, message, uploaded images, submit.
        int id = R.id.nameInput;
        missingId: {
            EditText nameInput = (EditText) ViewFinder.findChildViewById(id, rootView);
            if (nameInput == null) {
                break missingId;
            }
            id = R.id.phoneInput;
            EditText phoneInput = (EditText) ViewFinder.findChildViewById(id, rootView);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.messageInput;
            EditText messageInput = (EditText) ViewFinder.findChildViewById(id, rootView);
            if (messageInput == null) {
                break missingId;
            }
            id = R.id.uploadedImages;
            RecyclerView uploadedImages = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (uploadedImages == null) {
                break missingId;
            }
            id = R.id.submitButton;
            Button submitButton = (Button) ViewFinder.findChildViewById(id, rootView);
            if (submitButton == null) {
                break missingId;
            }
            // The cast needs the given root to be a ScrollView; any other type throws
            // ClassCastException.
            return new ValleTixBinding((ScrollView) rootView, nameInput, phoneInput, messageInput, uploadedImages, submitButton);
        }
        // Reached only by a break, with id set to the lookup that returned null.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
