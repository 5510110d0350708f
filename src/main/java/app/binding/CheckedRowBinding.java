package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * The views of an ask-to-seller customer row with its date and its check icon (the file row,
 * variant 0, and the video row, variant 1).
 */
public final class CheckedRowBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final AppCompatImageView check;

    public CheckedRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView date,
            @NonNull AppCompatImageView check, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.date = date;
        this.check = check;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
