/*
 * Lazy view lookup over a TwoLineTextView. Kind 0 returns the first-line TextView, kind 1 the
 * second-line TextView, and any other kind the icon ImageView. The view is looked up by id again
 * on every call, with no caching.
 */
package ui.attrs.extra;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rallemex.rallemex.R;
import com.seltavel.widget.TwoLineTextView;

import kotlin.jvm.functions.Function0;

public final class TwoLineViewHolder implements Function0 {
    public final int kind;
    public final TwoLineTextView view;

    public TwoLineViewHolder(TwoLineTextView twoLineTextView, int kind) {
        this.kind = kind;
        this.view = twoLineTextView;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        View view = this.view;
        switch (kind) {
            case 0: {
                int options = TwoLineTextView.DEFAULT_OPTIONS;
                // findViewById returns null when the id is missing from the inflated layout, and
                // the cast passes that null through to the caller.
                return (TextView) view.findViewById(R.id.firstLineTv);
            }
            case 1: {
                int options = TwoLineTextView.DEFAULT_OPTIONS;
                return (TextView) view.findViewById(R.id.secondLineTv);
            }
            default: {
                int options = TwoLineTextView.DEFAULT_OPTIONS;
                return (ImageView) view.findViewById(R.id.icon);
            }
        }
    }
}
