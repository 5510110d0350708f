package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The root is always firstText; secondText is only held for callers.
 */
public final class TextPairBinding implements ViewBinding {
    public final TextView firstText;
    public final TextView secondText;
    public final int kind;

    public TextPairBinding(TextView firstText, TextView secondText, int kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
    }
    
    @Override
    public final View getRoot() {
        // All kinds, unknown ones included, return firstText, so kind never changes the root.
        switch(this.kind) {
            case 0:
                return (TextView) this.firstText;
            case 1:
                return (TextView) this.firstText;
            case 2:
                return (TextView) this.firstText;
            case 3:
                return (TextView) this.firstText;
            case 4:
                return (TextView) this.firstText;
            case 5:
                return (TextView) this.firstText;
            
            default:
                return (TextView) this.firstText;
        }
    }
}
