/*
 * Checks that a SearchView passed through stripSpacesFromSearch keeps the single space inside a
 * two-word query set with setQuery.
 */
package com.seltavel.util

import android.view.ContextThemeWrapper
import androidx.appcompat.widget.SearchView
import com.rallemex.rallemex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The search field's space stripping (stripSpacesFromSearch). */
@RunWith(RobolectricTestRunner::class)
class UIUtilsTest {

    @Test fun aQueryOfTwoWordsKeepsTheSpaceBetweenThem() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // stripSpacesFromSearch returns the SearchView, so the chained result is the view under
        // test.
        val search = SearchView(context).stripSpacesFromSearch()

        search.setQuery("red rose", false)

        assertEquals("red rose", search.query.toString())
    }
}
