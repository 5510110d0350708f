/*
 * Extends TabLayout with a way to clear the selection, by passing null to selectTab.
 */
package com.google.android.material.tabs

import android.content.Context
import android.util.AttributeSet

class CSTabLayout(context: Context,
				  attrs: AttributeSet?) : TabLayout(context, attrs) {

	/** Leaves no tab selected. */
	fun clearSelection() {
		selectTab(null)
	}
}
