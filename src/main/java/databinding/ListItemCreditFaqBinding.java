/*
 * Binds an FAQ list row: a LinearLayout root holding questionLayout, questionText, icon and
 * txtAnswer. inflate builds the row from list_item_credit_faq and delegates to bind. bind finds
 * the four views in a fixed order and builds the holder. The first id not found stops binding with
 * a NullPointerException that names that id.
 */
package databinding;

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
 * View binding of layout/list_item_credit_faq: the views its screen looks up.
 */
public final class ListItemCreditFaqBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout questionLayout;

    @NonNull
    public final TextView questionText;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView txtAnswer;

    private ListItemCreditFaqBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout questionLayout, @NonNull TextView questionText, @NonNull ImageView icon, @NonNull TextView txtAnswer) {
        this.rootView = rootView;
        this.questionLayout = questionLayout;
        this.questionText = questionText;
        this.icon = icon;
        this.txtAnswer = txtAnswer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemCreditFaqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemCreditFaqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attachToParent true then calls addView on
        // it, so that case needs a non-null parent.
        View root = inflater.inflate(R.layout.list_item_credit_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListItemCreditFaqBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup searches the root's whole subtree, so a view may sit at any depth. The order
        // matters only for which id is reported when several are absent: with both icon and
        // txtAnswer gone, the message names icon.
        id = R.id.questionLayout;
        LinearLayout questionLayout = rootView.findViewById(id);
        if (questionLayout == null) {
            return missing(rootView, id);
        }
        id = R.id.questionText;
        TextView questionText = rootView.findViewById(id);
        if (questionText == null) {
            return missing(rootView, id);
        }
        id = R.id.icon;
        ImageView icon = rootView.findViewById(id);
        if (icon == null) {
            return missing(rootView, id);
        }
        id = R.id.txtAnswer;
        TextView txtAnswer = rootView.findViewById(id);
        if (txtAnswer == null) {
            return missing(rootView, id);
        }
        // Reached only when all four views were found; the root itself must be a LinearLayout for
        // the cast to succeed.
        return new ListItemCreditFaqBinding((LinearLayout) rootView, questionLayout, questionText, icon, txtAnswer);
    }

    /**
     * It always throws, so the return missing(...) calls in bind never return; the binding return
     * type only makes that form compile.
     */
    private static ListItemCreditFaqBinding missing(View rootView, int id) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
