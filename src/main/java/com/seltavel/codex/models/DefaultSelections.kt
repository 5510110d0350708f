/*
 * Bundles three lists of celebrity selection entries: receiver names, sender names and video
 * types.
 */
package com.seltavel.codex.models

data class DefaultSelections(val receiverNames: List<CelebritySelectionModel>, val senderNames: List<CelebritySelectionModel>,val videoTypes : List<CelebritySelectionModel>)
