/*
 * Promotion creative kinds; each desc starts with home, nested by slash.
 */
package com.rallemex.rallemex.network.usecases.products.segment

enum class SegmentPromotionCreativeType(val desc: String) {
    HOME("home"), HOME_STORY("home/story"), HOME_CAROUSEL("home/carousel")
}
