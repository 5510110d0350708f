/*
 * Binds seven views of the SMS verification layout: a PinView, a Button and five TextViews.
 * inflate adds the layout to the given parent and then binds that parent. bind looks each view up
 * by id in a fixed order and stops at the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.chaos.view.PinView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/content_sms_verify: the views its screen looks up.
 */
public final class ContentSmsVerifyBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView dividerView;

    @NonNull
    public final PinView topLine;

    @NonNull
    public final TextView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView downArrow;

    @NonNull
    public final Button closeButton;

    @NonNull
    public final TextView clearButton;

    /**
     * Private, so instances come only from bind, which has already checked that every view exists.
     */
    private ContentSmsVerifyBinding(@NonNull LinearLayout rootView, @NonNull TextView dividerView, @NonNull PinView topLine, @NonNull TextView iconView, @NonNull TextView titleText, @NonNull TextView downArrow, @NonNull Button closeButton, @NonNull TextView clearButton) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.topLine = topLine;
        this.iconView = iconView;
        this.titleText = titleText;
        this.downArrow = downArrow;
        this.closeButton = closeButton;
        this.clearButton = clearButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentSmsVerifyBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a parent and no attach flag, the inflater adds the layout to parent. The views are
        // then searched for under parent, and parent itself becomes the binding's root.
        inflater.inflate(R.layout.content_sms_verify, parent);
        return bind(parent);
    }

    @NonNull
    public static ContentSmsVerifyBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so when a view is absent the id passed to missing is the one
        // that failed. For example, a layout without downArrow fails on the fifth lookup after
        // four successful ones.
        int id;
        id = R.id.dividerView;
        TextView dividerView = rootView.findViewById(id);
        if (dividerView == null) {
            return missing(rootView, id);
        }
        id = R.id.topLine;
        PinView topLine = rootView.findViewById(id);
        if (topLine == null) {
            return missing(rootView, id);
        }
        id = R.id.iconView;
        TextView iconView = rootView.findViewById(id);
        if (iconView == null) {
            return missing(rootView, id);
        }
        id = R.id.titleText;
        TextView titleText = rootView.findViewById(id);
        if (titleText == null) {
            return missing(rootView, id);
        }
        id = R.id.downArrow;
        TextView downArrow = rootView.findViewById(id);
        if (downArrow == null) {
            return missing(rootView, id);
        }
        id = R.id.closeButton;
        Button closeButton = rootView.findViewById(id);
        if (closeButton == null) {
            return missing(rootView, id);
        }
        id = R.id.clearButton;
        TextView clearButton = rootView.findViewById(id);
        if (clearButton == null) {
            return missing(rootView, id);
        }
        // The root is cast to LinearLayout, so a root of another type throws ClassCastException
        // here.
        return new ContentSmsVerifyBinding((LinearLayout) rootView, dividerView, topLine, iconView, titleText, downArrow, closeButton, clearButton);
    }

    /**
     * Declared to return a binding so callers can write return missing(...), yet it always throws
     * a NullPointerException naming the missing view's resource.
     */
    private static ContentSmsVerifyBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
