/*
 * Adapts a Kotlin no-argument function to an Android click listener. Every click calls the stored
 * action once and ignores the clicked view. The int selector is stored, but every branch does the
 * same thing, so its value never changes behavior.
 */
package app.address;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ClickDelegate implements View.OnClickListener {

    // selects which of the merged click handlers runs
    public final int classId;
    public final Function0 action;

    public ClickDelegate(int classId, Function0 action) {
        this.classId = classId;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                this.action.invoke();
                break;
            case 1:
                this.action.invoke();
                break;
            default:
                this.action.invoke();
                break;
        }
    }
}
