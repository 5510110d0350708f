package com.rallemex.rallemex.ui.home

import app.model6.HomeSection
import app.model6.HomeSectionElement
import app.model6.HomeSectionsViewModel
import app.model6.HomeViewModel as HomePage

/**
 * The home page's sections as the feed's items, in page order: each section of a kind the feed
 * shows gives its title row (when it has a title), its body, and for product sections a "see all"
 * row (when it has a link). Widget sections (last visited, favorites, similar, gift diary) give
 * nothing here: the view model loads their products by their type.
 */
fun HomePage.toHomeSections(): List<HomeSection> = sections.flatMap { it.toHomeSections() }

fun HomeSectionsViewModel.toHomeSections(): List<HomeSection> {
    val body: List<HomeSection> = when (SectionType.fromValue(type)) {
        SectionType.SLIDER -> listOf(HomeSection.Slider(ratio.toFloat(), elements))
        SectionType.BANNER -> elements.map { toBanner(it) }
        SectionType.CAROUSEL -> listOf(HomeSection.Carousel(elements.map { toBanner(it) }))
        SectionType.BRANDS -> listOf(HomeSection.Brands(elements))
        SectionType.FEATURES -> listOf(HomeSection.Features(elements))
        SectionType.FIT_GRID -> listOf(HomeSection.FitGrid(elements, ratio.toFloat(), type))
        SectionType.PRODUCT -> products.map { HomeSection.Product(it) }
        SectionType.OTHER_CATEGORIES -> listOf(HomeSection.OtherCategories)
        else -> emptyList()
    }
    if (body.isEmpty()) return emptyList()
    val header = if (title.isNotBlank()) listOf(HomeSection.Section(title, type)) else emptyList()
    val footer = if (SectionType.fromValue(type) == SectionType.PRODUCT && link.isNotBlank()) listOf(HomeSection.SeeAll(link)) else emptyList()
    return header + body + footer
}

/** A banner of this section: the element's image and link at the section's ratio, counting down while the section's countdown runs. */
private fun HomeSectionsViewModel.toBanner(element: HomeSectionElement) = HomeSection.Banner2(
    image = element.imageValue,
    link = element.urlValue,
    name = element.nameValue,
    type = type,
    aspectRatio = ratio.toFloat(),
    countDownMillisecond = getRemainingMillis(),
    position = element.positionValue,
    promotionId = element.promotionIdValue,
)
