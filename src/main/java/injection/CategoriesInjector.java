/*
 * Static setters that put the categories screen's dependencies into its fields: the LocalStorage
 * goes into the field named helper, the SegmentManager into segmentManager, and neither call
 * depends on the other.
 */
package injection;

import com.base.helper.analytics.SegmentManager;
import com.rallemex.rallemex.ui.categories.CategoriesFragment;

import app.local.LocalStorage;

/**
 * Field injection of the categories screen (its members injector).
 */
public final class CategoriesInjector {
    private CategoriesInjector() {
    }

    public static void injectLocalStorage(CategoriesFragment instance, LocalStorage localStorage) {
        instance.helper = localStorage;
    }

    public static void injectSegmentManager(CategoriesFragment instance, SegmentManager segmentManager) {
        instance.segmentManager = segmentManager;
    }
}
