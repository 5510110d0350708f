/*
 * Wraps an optional list of stories, which is null by default rather than empty.
 */
package com.seltavel.codex.models

data class Stories(
        var stories: List<StoryModel>? = null)
