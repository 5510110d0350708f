package app.model6;

import collections.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Limits the total element count across home sections to at most 100.
 * Splits the section that crosses the limit.
 */
public final class LimitedListBuffer {

    public final ArrayList<HomeSection2> items = new ArrayList<>();
    public int count = 0;

    /**
     * Tries to append {@code homeSection}. If the limit is reached mid-section,
     * adds the part that fits and returns the leftover part; otherwise returns null.
     */
    public final HomeSection2 addWithLimit(HomeSection2 homeSection) {
        // A null section or null element list adds nothing and returns null, the same result as a
        // fully added section.
        if (homeSection == null) return null;

        List<HomeSectionElement> elements = homeSection.getElementList();
        if (elements == null) return null;

        // Example: count 95 and a section of 8 give newCount 103, so 5 elements are kept and 3
        // come back.
        int addSize = elements.size();
        int newCount = count + addSize;
        HomeSection2 wrappedItem;

        if (newCount <= 100) {
            count = newCount;
            items.add(homeSection);
            return null;
        }

        // When count is already 100, remaining is 0: an empty copy is appended and every element
        // is returned as leftover.
        int remaining = 100 - count;
        if (remaining <= addSize) {
            count = count + remaining;
            // Both halves are subList views over the incoming element list, so that list must not
            // be changed afterwards.
            wrappedItem = HomeSection2.copyWithDefaults(homeSection, null, null, 0, 0, 0.0, elements.subList(0, remaining), null, 0, null, null, null, 2015, null);
            items.add(wrappedItem);
            return HomeSection2.copyWithDefaults(homeSection, null, null, 0, 0, 0.0, elements.subList(remaining, addSize), null, 0, null, null, null, 2015, null);
        }

        return null;
    }

    public final List<HomeSection2> getItemsView() {
        return ListUtils.toList(this.items);
    }
}
