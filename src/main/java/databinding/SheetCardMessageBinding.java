/*
 * Binds the card message sheet: a LinearLayout root with timer labels, two text inputs, a reasons
 * drop-down, two hint texts and two buttons, ten views in all. inflate builds sheet_card_message,
 * and bind finds each id from the root in declaration order and hands the views to the private
 * constructor. The first absent view ends binding with a NullPointerException that names it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.base.widget.DropDownTextView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_card_message.
 */
public final class SheetCardMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout timerRoot;

    @NonNull
    public final TextView timer;

    @NonNull
    public final TextView remainingTimeLabel;

    @NonNull
    public final TextInputEditText name;

    @NonNull
    public final TextInputEditText message;

    @NonNull
    public final DropDownTextView reasons;

    @NonNull
    public final TextView addLaterHint;

    @NonNull
    public final TextView readyUseMessages;

    @NonNull
    public final MaterialButton later;

    @NonNull
    public final MaterialButton save;

    private SheetCardMessageBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout timerRoot, @NonNull TextView timer, @NonNull TextView remainingTimeLabel, @NonNull TextInputEditText name, @NonNull TextInputEditText message, @NonNull DropDownTextView reasons, @NonNull TextView addLaterHint, @NonNull TextView readyUseMessages, @NonNull MaterialButton later, @NonNull MaterialButton save) {
        this.rootView = rootView;
        this.timerRoot = timerRoot;
        this.timer = timer;
        this.remainingTimeLabel = remainingTimeLabel;
        this.name = name;
        this.message = message;
        this.reasons = reasons;
        this.addLaterHint = addLaterHint;
        this.readyUseMessages = readyUseMessages;
        this.later = later;
        this.save = save;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetCardMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetCardMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; with attachToParent true, addView below needs
        // that parent to be non-null.
        View root = inflater.inflate(R.layout.sheet_card_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCardMessageBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block to the shared throw after it. Because id is
        // reassigned just before each search, the message names the view that was absent.
        missingId: {
            // The search order is the order below, timerRoot first and save last, so with both
            // name and later absent the error names name. Each search covers the root's whole
            // subtree.
            id = R.id.timerRoot;
            LinearLayout timerRoot = rootView.findViewById(id);
            if (timerRoot == null) {
                break missingId;
            }
            id = R.id.timer;
            TextView timer = rootView.findViewById(id);
            if (timer == null) {
                break missingId;
            }
            id = R.id.remainingTimeLabel;
            TextView remainingTimeLabel = rootView.findViewById(id);
            if (remainingTimeLabel == null) {
                break missingId;
            }
            // name and message are both TextInputEditText and differ only by id, so the types
            // cannot catch a swap of their ids in the layout.
            id = R.id.name;
            TextInputEditText name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }
            id = R.id.message;
            TextInputEditText message = rootView.findViewById(id);
            if (message == null) {
                break missingId;
            }
            id = R.id.reasons;
            DropDownTextView reasons = rootView.findViewById(id);
            if (reasons == null) {
                break missingId;
            }
            id = R.id.addLaterHint;
            TextView addLaterHint = rootView.findViewById(id);
            if (addLaterHint == null) {
                break missingId;
            }
            id = R.id.readyUseMessages;
            TextView readyUseMessages = rootView.findViewById(id);
            if (readyUseMessages == null) {
                break missingId;
            }
            // later and save likewise share the MaterialButton type, so only their ids tell them
            // apart.
            id = R.id.later;
            MaterialButton later = rootView.findViewById(id);
            if (later == null) {
                break missingId;
            }
            id = R.id.save;
            MaterialButton save = rootView.findViewById(id);
            if (save == null) {
                break missingId;
            }
            // Reached only when all ten views were found; the cast needs the root itself to be a
            // LinearLayout.
            return new SheetCardMessageBinding((LinearLayout) rootView, timerRoot, timer, remainingTimeLabel, name, message, reasons, addLaterHint, readyUseMessages, later, save);
        }
        // getResourceName gives the package:type/entry form, e.g. ending in id/reasons when
        // reasons was the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
