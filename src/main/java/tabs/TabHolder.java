package tabs;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab being bound, as a TabBinder sees it.
 */
public final class TabHolder {
    public final TabLayout.Tab tab;

    public TabHolder(TabLayout.Tab tab) {
        this.tab = tab;
    }

    public void setTitle(CharSequence title) {
        tab.setText(title);
    }
}
