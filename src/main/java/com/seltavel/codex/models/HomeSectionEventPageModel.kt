package com.seltavel.codex.models

class HomeSectionEventPageModel() {

    private val sectionList = mutableListOf<HomeSectionsViewModel>()
    private var _totalCount = 0

    // Adds the section while the total element count stays within MAX_ITEM_SIZE;
    // a section that does not fit is split and its remaining part is returned.
    fun addSection(section: HomeSectionsViewModel?): HomeSectionsViewModel? {

        // A null section adds nothing and returns null.
        section ?: return null
        section.elements ?: return null
        val sectionList = section.elements
        val totalItemSize = sectionList.size + _totalCount
        if (totalItemSize <= MAX_ITEM_SIZE) {
            _totalCount = totalItemSize
            this.sectionList += section
        }
        else {
            // Example: with 80 already counted, a 30-element section adds 20 and returns the other
            // 10. With 100 counted, an empty copy is added and every element is returned.
            val availableItemSize = MAX_ITEM_SIZE - _totalCount
            if (availableItemSize <= sectionList.size) {
                // subList gives views backed by the section's own list, not copies.
                val subSection =
                    section.copy(elements = sectionList.subList(0, availableItemSize))
                _totalCount += availableItemSize
                this.sectionList += subSection
                return section.copy(elements = sectionList.subList(availableItemSize, sectionList.size))
            }
        }
        return null
    }

    fun getSections() = sectionList.toList()

    companion object {
        const val MAX_ITEM_SIZE = 100
    }
}
