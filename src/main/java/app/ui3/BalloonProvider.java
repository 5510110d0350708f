package app.ui3;

import lazy.LazyValue;

public abstract class BalloonProvider {
    public static final LazyValue createBalloon() {
        // Builds a new E(20) on every call; nothing is cached here.
        return kotlin.A.b(new com.skydoves.balloon.E(20));
    }

    private static final ResultStore createHelper() {
        return new ResultStore();
    }
}
