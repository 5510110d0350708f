/*
 * Editor-action listener that clears focus from the field on any action and returns false.
 * Returning false leaves the action unconsumed, so the platform's default handling still runs.
 */
package app.garvadex.sender;

import android.view.KeyEvent;
import android.widget.TextView;

import com.rallemex.rallemex.ui.senderinfo.SenderInfoSheet;

public final class SenderInfoEditorActionListener implements TextView.OnEditorActionListener {
    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        SenderInfoSheet.Companion collectionDetailTag = SenderInfoSheet.Companion;
        textView.clearFocus();
        return false;
    }
}
