/*
 * Gathers the seven views of one receiver group row, root included, into public final fields. A
 * caller that has already looked them up can then pass the whole set around as one ViewBinding.
 */
package app.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rallemex.rallemex.ui.checkout.shared.views.GroupView;

/**
 * View binding of layout/list_item_where_to_go, one receiver group of the where-to-go step.
 * ReceiverGroupAdapter looks the views up and builds it.
 */
public final class ListItemWhereToGoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout editGroup;
    @NonNull
    public final TextView error;
    @NonNull
    public final GroupView groupView;
    @NonNull
    public final TextView receiverAddress;
    @NonNull
    public final TextView receiverCompany;
    @NonNull
    public final TextView receiverNameWithPhone;

    public ListItemWhereToGoBinding(@NonNull LinearLayout root, @NonNull LinearLayout editGroup, @NonNull TextView error,
            @NonNull GroupView groupView, @NonNull TextView receiverAddress, @NonNull TextView receiverCompany,
            @NonNull TextView receiverNameWithPhone) {
        this.root = root;
        this.editGroup = editGroup;
        this.error = error;
        this.groupView = groupView;
        this.receiverAddress = receiverAddress;
        this.receiverCompany = receiverCompany;
        this.receiverNameWithPhone = receiverNameWithPhone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
