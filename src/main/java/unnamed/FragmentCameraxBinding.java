/*
 * Binds the fragment_camerax layout: bind looks up the five controls by id anywhere under the
 * FrameLayout root and returns a binding only when all are found, and inflate builds the layout
 * first and then binds it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.camerax.ui.AutoFitCardView;
import com.rallemex.rallemex.ui.camerax.ui.ShutterButton;

/**
 * View binding of layout/fragment_camerax: the app's camera screen: the preview card, the controls' frame, the close
 * button, the shutter and the recording timer.
 */
public final class FragmentCameraxBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AutoFitCardView container;

    @NonNull
    public final FrameLayout controller;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ShutterButton actionBtn;

    @NonNull
    public final TextView timer;

    private FragmentCameraxBinding(@NonNull FrameLayout rootView, @NonNull AutoFitCardView container, @NonNull FrameLayout controller,
            @NonNull ImageView close, @NonNull ShutterButton actionBtn, @NonNull TextView timer) {
        this.rootView = rootView;
        this.container = container;
        this.controller = controller;
        this.close = close;
        this.actionBtn = actionBtn;
        this.timer = timer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCameraxBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCameraxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached; when asked, it is added to the parent
        // afterwards, which then must not be null.
        View root = inflater.inflate(R.layout.fragment_camerax, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCameraxBinding bind(@NonNull View rootView) {
        // The last id assigned is the one whose lookup failed, and missing reports it; the first
        // absent view in this order, starting with container, stops the search.
        int id;
        id = R.id.container;
        AutoFitCardView container = rootView.findViewById(id);
        if (container == null) {
            return missing(rootView, id);
        }
        id = R.id.controller;
        FrameLayout controller = rootView.findViewById(id);
        if (controller == null) {
            return missing(rootView, id);
        }
        id = R.id.close;
        ImageView close = rootView.findViewById(id);
        if (close == null) {
            return missing(rootView, id);
        }
        id = R.id.actionBtn;
        ShutterButton actionBtn = rootView.findViewById(id);
        if (actionBtn == null) {
            return missing(rootView, id);
        }
        id = R.id.timer;
        TextView timer = rootView.findViewById(id);
        if (timer == null) {
            return missing(rootView, id);
        }
        // The cast assumes a FrameLayout root; any other root throws ClassCastException.
        return new FragmentCameraxBinding((FrameLayout) rootView, container, controller, close, actionBtn, timer);
    }

    /**
     * Never returns despite its return type: it always throws NullPointerException with the id's
     * full resource name, which lets bind end each failed lookup with a return.
     */
    private static FragmentCameraxBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
