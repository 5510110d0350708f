package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The views of an ask-to-seller branch row that shows only its date (the file row, variant 0, and
 * the video row, variant 1).
 */
public final class DateRowBinding implements ViewBinding {
    public final int variant;

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView date;

    public DateRowBinding(@NonNull LinearLayout rootView, @NonNull TextView date, int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.date = date;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
