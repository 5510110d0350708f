/*
 * Holds one product-search event as a plain data class.
 */
package com.seltavel.codex.models

/**
 * Only query and listType must be given; channel defaults to 5, and the other fields default to
 * false or null.
 */
data class SegmentProductSearched(
  val query: String,
  val listType: String,
  val channel: Int = 5,
  val isPrevious: Boolean = false,
  val isSuggested: Boolean = false,
  val position: Int? = null,
  val suggestUrl: String? = null,
  val suggestions: List<SegmentSearchSuggestionsModel>? = null,
  val isCopiedProductName: Boolean = false,
)
