/*
 * createBalloon returns a Kotlin Lazy around a new E(20) on each call. createHelper returns a new
 * ResultStore each time.
 */
package app.ui3;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class BalloonProvider {
    public static final Lazy createBalloon() {
        return LazyKt.lazy(new com.skydoves.balloon.E(20));
    }

    private static final ResultStore createHelper() {
        return new ResultStore();
    }
}
