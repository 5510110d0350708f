package app.model6;

import com.seltavel.codex.models.HomeSectionElementViewModel;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * Limits the total element count across home sections to at most 100.
 * Splits the section that crosses the limit.
 */
public final class LimitedListBuffer {

    public final ArrayList<HomeSectionsViewModel> items = new ArrayList<>();
    public int count = 0;

    /**
     * Tries to append {@code homeSection}. If the limit is reached mid-section,
     * adds the part that fits and returns the leftover part; otherwise returns null.
     */
    public final HomeSectionsViewModel addWithLimit(HomeSectionsViewModel homeSection) {
        // A null section or null element list adds nothing and returns null, the same result as a
        // fully added section.
        if (homeSection == null) return null;

        List<HomeSectionElementViewModel> elements = homeSection.getElements();
        if (elements == null) return null;

        // Example: count 95 and a section of 8 give newCount 103, so 5 elements are kept and 3
        // come back.
        int addSize = elements.size();
        int newCount = count + addSize;
        HomeSectionsViewModel wrappedItem;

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
            wrappedItem = copyWithElements(homeSection, elements.subList(0, remaining));
            items.add(wrappedItem);
            return copyWithElements(homeSection, elements.subList(remaining, addSize));
        }

        return null;
    }

    // The section's copy with only its element list replaced.
    private static HomeSectionsViewModel copyWithElements(HomeSectionsViewModel section, List<HomeSectionElementViewModel> elements) {
        return section.copy(section.getName(), section.getTitle(), section.getType(), section.getSegmentType(), section.getRatio(), elements, section.getProducts(), section.getId(), section.getLink(), section.getCountDownDateTime(), section.getPosition());
    }

    public final List<HomeSectionsViewModel> getItemsView() {
        return CollectionsKt.toList(this.items);
    }
}
