/*
 * Wraps an inflated info sheet and exposes its five required child views as public final fields.
 * Both inflate overloads end in bind, which looks up each ID in turn and stops at the first one
 * not found by throwing from missing. A binding therefore exists only when every view was found.
 * getRoot returns the same view bind was given, cast to LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/sheet_card_message_without_logo_info: the card message info sheet: description and the with/without logo samples.
 */
public final class SheetCardMessageWithoutLogoInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView infoDescription;

    @NonNull
    public final ImageView withoutLogoImage;

    @NonNull
    public final TextView withoutLogoText;

    @NonNull
    public final ImageView withLogoImage;

    @NonNull
    public final TextView withLogoText;

    /**
     * Private: instances are built only by bind, once every lookup has succeeded.
     */
    private SheetCardMessageWithoutLogoInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView infoDescription, @NonNull ImageView withoutLogoImage, @NonNull TextView withoutLogoText, @NonNull ImageView withLogoImage, @NonNull TextView withLogoText) {
        this.rootView = rootView;
        this.infoDescription = infoDescription;
        this.withoutLogoImage = withoutLogoImage;
        this.withoutLogoText = withoutLogoText;
        this.withLogoImage = withLogoImage;
        this.withLogoText = withLogoText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetCardMessageWithoutLogoInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attach, the layout root's XML layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetCardMessageWithoutLogoInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here: with true, LayoutInflater returns the parent instead of the
        // layout root, and bind needs the layout root. The parent is passed only for layout
        // params.
        View root = inflater.inflate(R.layout.sheet_card_message_without_logo_info, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetCardMessageWithoutLogoInfoBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so missing can name the view that failed.
        int id;
        id = R.id.infoDescription;
        TextView infoDescription = rootView.findViewById(id);
        if (infoDescription == null) {
            return missing(rootView, id);
        }
        id = R.id.withoutLogoImage;
        ImageView withoutLogoImage = rootView.findViewById(id);
        if (withoutLogoImage == null) {
            return missing(rootView, id);
        }
        id = R.id.withoutLogoText;
        TextView withoutLogoText = rootView.findViewById(id);
        if (withoutLogoText == null) {
            return missing(rootView, id);
        }
        id = R.id.withLogoImage;
        ImageView withLogoImage = rootView.findViewById(id);
        if (withLogoImage == null) {
            return missing(rootView, id);
        }
        id = R.id.withLogoText;
        TextView withLogoText = rootView.findViewById(id);
        if (withLogoText == null) {
            return missing(rootView, id);
        }
        // The cast needs the layout's root to be a LinearLayout; any other root type throws
        // ClassCastException.
        return new SheetCardMessageWithoutLogoInfoBinding((LinearLayout) rootView, infoDescription, withoutLogoImage, withoutLogoText, withLogoImage, withLogoText);
    }

    /**
     * Never returns normally. Its return type only lets bind write return missing(...) as an early
     * exit.
     */
    private static SheetCardMessageWithoutLogoInfoBinding missing(View rootView, int id) {
        // getResourceName gives the full name, in the form package:id/withLogoText, so the message
        // shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
