/*
 * Binds customize_text_fragment, which has a LinearLayout root, to four required views. inflate
 * inflates without attaching, adds the root to the parent when asked, then calls bind. bind checks
 * each id in order and hands the first missing one to missing, which throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/customize_text_fragment: the text tab of the canvas: add-text button, font and colour lists.
 */
public final class CustomizeTextFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed only as View, so any view class under R.id.addNewText binds. Callers get only the View
     * API, not a widget-specific one.
     */
    @NonNull
    public final View addNewText;

    @NonNull
    public final RecyclerView fonts;

    @NonNull
    public final RecyclerView colors;

    @NonNull
    public final LinearLayout content;

    private CustomizeTextFragmentBinding(@NonNull LinearLayout rootView, @NonNull View addNewText, @NonNull RecyclerView fonts, @NonNull RecyclerView colors, @NonNull LinearLayout content) {
        this.rootView = rootView;
        this.addNewText = addNewText;
        this.fonts = fonts;
        this.colors = colors;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomizeTextFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // A one-argument shortcut that inflates with no parent and does not attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomizeTextFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the attach in this method's hands, so the parent only provides layout params
        // during inflation.
        View root = inflater.inflate(R.layout.customize_text_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns only once all four views exist. For example, with fonts present but colors missing,
     * missing receives R.id.colors and content is never looked up.
     */
    @NonNull
    public static CustomizeTextFragmentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.addNewText;
        View addNewText = rootView.findViewById(id);
        if (addNewText == null) {
            return missing(rootView, id);
        }
        id = R.id.fonts;
        RecyclerView fonts = rootView.findViewById(id);
        if (fonts == null) {
            return missing(rootView, id);
        }
        id = R.id.colors;
        RecyclerView colors = rootView.findViewById(id);
        if (colors == null) {
            return missing(rootView, id);
        }
        id = R.id.content;
        LinearLayout content = rootView.findViewById(id);
        if (content == null) {
            return missing(rootView, id);
        }
        // The root is cast last; a root that is not a LinearLayout throws ClassCastException.
        return new CustomizeTextFragmentBinding((LinearLayout) rootView, addNewText, fonts, colors, content);
    }

    /**
     * Always throws NullPointerException naming the resource of id, so bind never returns a partly
     * filled binding.
     */
    private static CustomizeTextFragmentBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
