package app.additionalproduct;

import com.base.widget.AppSwitchTabLayout;

import tabs.TabEntry;
import tabs.TabSelectionListener;

public final class AppSwitchTabListener implements TabSelectionListener {
    public final AppSwitchTabLayout tabLayout;

    public AppSwitchTabListener(AppSwitchTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // tabs.TabSelectionListener
    public void onTabReselected(TabEntry tab) {
    }

    @Override // tabs.TabSelectionListener
    public void onTabSelected(TabEntry tab) {
        // initialSelection and animationPending are static and shared by every AppSwitchTabLayout.
        // The flag is raised only when the selected position changes.
        if (AppSwitchTabLayout.initialSelection != this.tabLayout.getSelectedTabPosition()) {
            AppSwitchTabLayout.initialSelection = this.tabLayout.getSelectedTabPosition();
            AppSwitchTabLayout.animationPending = true;
        }
        // Binding runs on every selection, changed or not.
        this.tabLayout.bindTab(tab, true);
    }

    @Override // tabs.TabSelectionListener
    public void onTabUnselected(TabEntry tab) {
        boolean z = AppSwitchTabLayout.animationPending;
        this.tabLayout.bindTab(tab, false);
    }
}
