/*
 * Binds dialog_order_verification, which has a LinearLayout root, to six views. bind looks them up
 * in field order and stops at the first null; missing then throws NullPointerException with that
 * view's resource name. The one-argument inflate passes no parent, so the dialog's root is
 * inflated unattached, and every other path reaches the same bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/dialog_order_verification: the order verification dialog's close button,
 * title, message, the pin for the end of the phone number, its error text and the confirm button.
 */
public final class DialogOrderVerificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView message;

    /**
     * A PinView from the com.chaos library. findViewById's generic result is cast on assignment,
     * so a view of another class under R.id.pin throws ClassCastException instead of the
     * missing-view error.
     */
    @NonNull
    public final PinView pin;

    @NonNull
    public final TextView error;

    @NonNull
    public final Button confirm;

    private DialogOrderVerificationBinding(@NonNull LinearLayout rootView, @NonNull ImageView close, @NonNull TextView title,
            @NonNull TextView message, @NonNull PinView pin, @NonNull TextView error, @NonNull Button confirm) {
        this.rootView = rootView;
        this.close = close;
        this.title = title;
        this.message = message;
        this.pin = pin;
        this.error = error;
        this.confirm = confirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOrderVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOrderVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so any parent gives layout params only; the add happens by hand
        // below when asked for.
        View root = inflater.inflate(R.layout.dialog_order_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each check runs only after the previous one succeeds. For example, if title and message
     * exist but pin is absent, missing gets R.id.pin and error and confirm are never looked up.
     */
    @NonNull
    public static DialogOrderVerificationBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.close;
        ImageView close = rootView.findViewById(id);
        if (close == null) {
            return missing(rootView, id);
        }
        id = R.id.title;
        TextView title = rootView.findViewById(id);
        if (title == null) {
            return missing(rootView, id);
        }
        id = R.id.message;
        TextView message = rootView.findViewById(id);
        if (message == null) {
            return missing(rootView, id);
        }
        id = R.id.pin;
        PinView pin = rootView.findViewById(id);
        if (pin == null) {
            return missing(rootView, id);
        }
        id = R.id.error;
        TextView error = rootView.findViewById(id);
        if (error == null) {
            return missing(rootView, id);
        }
        id = R.id.confirm;
        Button confirm = rootView.findViewById(id);
        if (confirm == null) {
            return missing(rootView, id);
        }
        // The root is cast after all six lookups; a root other than a LinearLayout throws
        // ClassCastException.
        return new DialogOrderVerificationBinding((LinearLayout) rootView, close, title, message, pin, error, confirm);
    }

    /**
     * Always throws; the return type only lets bind write each failed check as a return.
     */
    private static DialogOrderVerificationBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
