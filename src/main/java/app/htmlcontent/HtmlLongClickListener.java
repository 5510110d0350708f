package app.htmlcontent;

import android.view.View;

import com.rallemex.rallemex.ui.webview.HtmlContentSheet;

import webcontent.ContentSheet;

/**
 * Both branches return true, so every long click counts as consumed and the view's default
 * long-click handling does not run.
 */
public final class HtmlLongClickListener implements View.OnLongClickListener {
    public final int kind;

    public HtmlLongClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                return true;
            default:
                int stable = ContentSheet.stable;
                return true;
        }
    }
}
