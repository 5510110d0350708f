/*
 * Wraps the list of regions, each held as a base item.
 */
package com.seltavel.codex.models

class RegionModel(val regions: List<BaseItemModel>)
