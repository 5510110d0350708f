/*
 * One story entry: thumbnail and story paths, duration, integer mediaType and name, plus optional
 * extra text and button.
 */
package com.seltavel.codex.models

data class StoryModel(
        var thumbnail: String,
        var storyPath: String,
        var duration: Int,
        var mediaType: Int,
        var name: String,
        var extraText: String? = null,
        var button: StoryButtonModel? = null)
