package app.home.adapters;

import kotlin.jvm.functions.Function0;

/**
 * Builds the inner category list of a recommended section row; its clicks go to the section's
 * callback.
 */
public final class CategoryListAdapterFactory implements Function0<CategoryListAdapter> {
    public final RecommendedSectionAdapter section;

    public CategoryListAdapterFactory(RecommendedSectionAdapter section) {
        this.section = section;
    }

    @Override
    public final CategoryListAdapter invoke() {
        return new CategoryListAdapter(this.section.getCallback());
    }
}
