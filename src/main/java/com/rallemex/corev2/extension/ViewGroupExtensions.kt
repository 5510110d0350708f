/*
 * Saves and restores the view hierarchy state of a group's direct children through one SparseArray
 * keyed by view id. The array given to restore should come from saveChildViewStates on a matching
 * layout.
 */
package com.rallemex.corev2.extension

import android.os.Parcelable
import android.util.SparseArray
import android.view.ViewGroup
import androidx.core.view.children

fun ViewGroup.restoreChildViewStates(childViewStates: SparseArray<Parcelable>) {
    children.forEach { view ->
        view.restoreHierarchyState(childViewStates)
    }
}

fun ViewGroup.saveChildViewStates(): SparseArray<Parcelable> {
    val childViewStates = SparseArray<Parcelable>()
    // Only views with an id store state, so children without ids are skipped.
    children.forEach { view ->
        view.saveHierarchyState(childViewStates)
    }
    return childViewStates
}
