/*
 * Captures a search's query, filter and sort lists, price bounds, brand, page, rating, sort key,
 * categories, tags, a second numeric range and a label, and on invoke hands all fourteen to
 * AnalyticsManager.logSearchResult with the Frame argument, returning Unit.
 */
package app.analytics4;

import com.rallemex.shared.managers.AnalyticsManager;

import java.util.ArrayList;
import java.util.List;

import callbacks.Function1;
import core.Unit;

public final class TrackSearchResultAction implements Function1 {
    public final String query;
    public final List filters;
    public final List sorts;
    public final double minPrice;
    public final double maxPrice;
    public final String brand;
    public final int page;
    public final double rating;
    public final String sortKey;
    public final List categories;
    /**
     * Typed as ArrayList rather than List, so callers must pass that class.
     */
    public final ArrayList tags;
    public final double lowerBound;
    public final double upperBound;
    public final String label;

    /**
     * Arguments are stored in the order invoke passes them, so the doubles d, d2, d3, d4 and d5
     * map to minPrice, maxPrice, rating, lowerBound and upperBound.
     */
    public TrackSearchResultAction(String str, List list, List list2, double d, double d2, String str2, int i, double d3, String str3, List list3, ArrayList arrayList, double d4, double d5, String str4) {
        this.query = str;
        this.filters = list;
        this.sorts = list2;
        this.minPrice = d;
        this.maxPrice = d2;
        this.brand = str2;
        this.page = i;
        this.rating = d3;
        this.sortKey = str3;
        this.categories = list3;
        this.tags = arrayList;
        this.lowerBound = d4;
        this.upperBound = d5;
        this.label = str4;
    }

    @Override
    public final Object invoke(Object obj) {
        AnalyticsManager.logSearchResult(this.query, this.filters, this.sorts, this.minPrice, this.maxPrice, this.brand, this.page, this.rating, this.sortKey, this.categories, this.tags, this.lowerBound, this.upperBound, this.label, (Frame) obj);
        return Unit.INSTANCE;
    }
}
