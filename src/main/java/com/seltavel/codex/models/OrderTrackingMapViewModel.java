/*
 * Exposes the map model read from the JSON key orderMap through a getter, which returns null when
 * the key is absent.
 */
package com.seltavel.codex.models;

import com.google.gson.annotations.SerializedName;

public class OrderTrackingMapViewModel {
	@SerializedName("orderMap")

	private MapViewModel orderMap;

	public MapViewModel getOrderMap() {
		return orderMap;
	}
}
