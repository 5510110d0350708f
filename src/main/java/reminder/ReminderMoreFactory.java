/*
 * Lazy factory for ReminderListFragment, chosen by index. Index 0 builds the default layout
 * manager. Any other index loads the reminder_more string array.
 */
package reminder;

import android.view.View;

import com.rallemex.rallemex.R;
import com.rallemex.rallemex.ui.reminder.list.ReminderListFragment;

import app.ui3.RecyclerViewExtensionsKt;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

public final class ReminderMoreFactory implements Function0 {
    public final int index;
    public final ReminderListFragment fragment;

    public ReminderMoreFactory(ReminderListFragment fragment, int i) {
        this.index = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ReminderListFragment fragment = this.fragment;
        switch (this.index) {
            case 0:
                KProperty[] kPropertyArr = ReminderListFragment.PROPERTIES;
                return RecyclerViewExtensionsKt.createDefaultLayoutManager(fragment, false, 1, null);
            default:
                KProperty[] kPropertyArr2 = ReminderListFragment.PROPERTIES;
                // Resources are taken from the binding's root view, so the binding must exist when
                // this branch runs.
                View view = fragment.getBinding().root;
                return view.getResources().getStringArray(R.array.reminder_more);
        }
    }
}
