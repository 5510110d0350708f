/*
 * Runnable that switches on a fixed action code: code 0 invalidates the activity's menu, and any
 * other code passes the activity to BaseActivity.runDeferred.
 */
package app.activity;

public final class ActivityRunnable implements Runnable {
    public final int action;
    public final BaseActivity activity;

    public ActivityRunnable(BaseActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                this.activity.invalidateMenu();
                return;
            default:
                BaseActivity.runDeferred(this.activity);
                return;
        }
    }
}
