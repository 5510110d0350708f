/*
 * Orders com.braze.requests.framework.h objects by their long field b via
 * ParcelWriter.compareLongs; arguments of any other type throw ClassCastException.
 */
package com.braze.requests.framework.queue;

import util.ParcelWriter;

import java.util.Comparator;

public final class b_2 implements Comparator {
    @Override
    public final int compare(Object o1, Object o2) {
        return ParcelWriter.compareLongs(((com.braze.requests.framework.h) o1).b,
                ((com.braze.requests.framework.h) o2).b);
    }
}
