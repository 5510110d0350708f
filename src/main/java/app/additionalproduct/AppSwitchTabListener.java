/*
 * Keeps AppSwitchTabLayout tabs styled as the selection changes. On select it records a changed
 * position in static shared state and rebinds the tab as selected; on unselect it rebinds the tab
 * as unselected. Reselection does nothing.
 */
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
        // lastSelectedPosition and isIndicatorAnimationPending are static and shared by every AppSwitchTabLayout.
        // The flag is raised only when the selected position changes.
        if (AppSwitchTabLayout.lastSelectedPosition != this.tabLayout.getSelectedTabPosition()) {
            // When the position is unchanged, neither static is touched, so a pending flag that is
            // already set stays set.
            AppSwitchTabLayout.lastSelectedPosition = this.tabLayout.getSelectedTabPosition();
            AppSwitchTabLayout.isIndicatorAnimationPending = true;
        }
        // Runs whether or not the position changed, so the selected tab is rebound on every
        // selection.
        this.tabLayout.bindTab(tab, true);
    }

    @Override // TabLayout.OnTabSelectedListener
    public void onTabUnselected(TabLayout.Tab tab) {
        boolean z = AppSwitchTabLayout.isIndicatorAnimationPending;
        // Rebinds the tab that lost selection. Unlike onTabSelected, this leaves both statics
        // unchanged.
        this.tabLayout.bindTab(tab, false);
    }
}
