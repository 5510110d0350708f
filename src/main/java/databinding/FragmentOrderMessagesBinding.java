/*
 * Inflates or wraps the fragment_order_messages view tree. bind looks up both child ids under the
 * root inside a labeled block. If either is absent, bind leaves the block and throws a
 * NullPointerException naming that id; otherwise it returns a binding over a FrameLayout root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.base.views.NoDataView;
import com.rallemex.rallemex.R;

/**
 * View binding of layout/fragment_order_messages: The order messages tab: the messages list and the no-data view shown instead when there are none.
 */
public final class FragmentOrderMessagesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView orderMessages;

    @NonNull
    public final NoDataView noData;

    private FragmentOrderMessagesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView orderMessages, @NonNull NoDataView noData) {
        this.rootView = rootView;
        this.orderMessages = orderMessages;
        this.noData = noData;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentOrderMessagesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentOrderMessagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_order_messages, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentOrderMessagesBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup breaks to the shared throw after this block, and id still holds the id
        // of that lookup, so the message names the missing view; if both are absent, orderMessages
        // is reported since it is checked first.
        missingId: {
            id = R.id.orderMessages;
            RecyclerView orderMessages = rootView.findViewById(id);
            if (orderMessages == null) {
                break missingId;
            }
            id = R.id.noData;
            NoDataView noData = rootView.findViewById(id);
            if (noData == null) {
                break missingId;
            }
            // Reached only when both lookups succeeded; the cast throws ClassCastException for a
            // root that is not a FrameLayout.
            return new FragmentOrderMessagesBinding((FrameLayout) rootView, orderMessages, noData);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
