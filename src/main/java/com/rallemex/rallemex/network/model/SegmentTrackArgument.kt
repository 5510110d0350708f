/*
 * Builds a Bundle that stores the event name under "track" and the raw vararg pairs array under
 * "properties".
 */
package com.rallemex.rallemex.network.model

import android.os.Bundle

import androidx.core.os.bundleOf

fun createSegmentTrackArgument(
    track: String,
    vararg pairs: Pair<String, Any?>,
): Bundle = bundleOf("track" to track, "properties" to pairs)
