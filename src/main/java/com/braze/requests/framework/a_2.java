/*
 * Orders h objects by their long field b through ParcelWriter.compareLongs.
 */
package com.braze.requests.framework;

import util.ParcelWriter;

import java.util.Comparator;

public final class a_2 implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ParcelWriter.compareLongs(((h) o1).b, ((h) o2).b);
    }
}
