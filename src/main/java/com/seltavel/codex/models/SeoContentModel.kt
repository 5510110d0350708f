/*
 * Holds SEO content: a title, a description, a button's text and link, and a page link.
 */
package com.seltavel.codex.models

data class SeoContentModel(
    val title: String,
    val description: String,
    val buttonText: String,
    val buttonLink: String,
    val link: String
)
