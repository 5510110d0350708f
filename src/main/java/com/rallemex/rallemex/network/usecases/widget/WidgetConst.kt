/*
 * Builds a filter map from a comma-separated string of region ids, storing the parsed ids under
 * "AvailableRegions".
 */
package com.rallemex.rallemex.network.usecases.widget

import java.util.ArrayList
import java.util.HashMap

fun aniCustomFilter(regionList: String): HashMap<String, List<Int>> {

    val customFilters = HashMap<String, List<Int>>()

    val regions = regionList.split(",")

    // split on an empty string still returns one empty piece, so this length check is what makes
    // an empty input return an empty map.
    if (regionList.isNotEmpty() && regions.isNotEmpty()) {

        val regionIds = ArrayList<Int>()

        // Empty pieces are skipped, so "3,,7" gives [0, 3, 7], and "," gives [0].
        regions.forEach { region ->
            if (region.isNotEmpty()) {
                // toInt throws NumberFormatException on a piece that is not a plain integer, such
                // as " 3".
                regionIds.add(region.toInt())
            }
        }
        regionIds.add(0, 0)
        customFilters["AvailableRegions"] = regionIds
    }

    return customFilters
}
