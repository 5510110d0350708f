package app.additionalproduct;

import com.base.widget.AppSwitchTabLayout;

import com.google.android.material.tabs.TabLayout;

public final class AppSwitchTabListener implements TabLayout.OnTabSelectedListener {
    public final AppSwitchTabLayout tabLayout;

    public AppSwitchTabListener(AppSwitchTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override // TabLayout.OnTabSelectedListener
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override // TabLayout.OnTabSelectedListener
    public void onTabSelected(TabLayout.Tab tab) {
        // initialSelection and animationPending are static and shared by every AppSwitchTabLayout.
        // The flag is raised only when the selected position changes.
        if (AppSwitchTabLayout.initialSelection != this.tabLayout.getSelectedTabPosition()) {
            AppSwitchTabLayout.initialSelection = this.tabLayout.getSelectedTabPosition();
            AppSwitchTabLayout.animationPending = true;
        }
        // Binding runs on every selection, changed or not.
        this.tabLayout.bindTab(tab, true);
    }

    @Override // TabLayout.OnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
        boolean z = AppSwitchTabLayout.animationPending;
        this.tabLayout.bindTab(tab, false);
    }
}
