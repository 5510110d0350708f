/*
 * Holds seven Moshi adapters in public static final fields, one instance of each adapter class,
 * each with a getter that returns it typed as JsonAdapter.
 */
package app.ui3;

import com.squareup.moshi.JsonAdapter;

/**
 * Each adapter is created once, when this class loads, and is shared by every caller. The getters
 * return those same instances, typed only as JsonAdapter.
 */
public abstract class Singletons {
    /**
     * providerOne through providerSeven follow declaration order, from StringJsonAdapter to
     * LocalDateTimeJsonAdapter. Class initialization sets all seven before any getter can run, so
     * every thread sees the finished instances.
     */
    public static final StringJsonAdapter providerOne = new StringJsonAdapter();
    public static final IntegerJsonAdapter providerTwo = new IntegerJsonAdapter();
    public static final DoubleJsonAdapter providerThree = new DoubleJsonAdapter();
    public static final BooleanJsonAdapter providerFour = new BooleanJsonAdapter();
    public static final LocalDateJsonAdapter providerFive = new LocalDateJsonAdapter();
    public static final DateJsonAdapter providerSix = new DateJsonAdapter();
    public static final LocalDateTimeJsonAdapter providerSeven = new LocalDateTimeJsonAdapter();
    
    /**
     * The getters are declared out of numeric order, but each returns the field with its own
     * number.
     */
    public static final JsonAdapter getProviderFour() {
        return Singletons.providerFour;
    }
    
    public static final JsonAdapter getProviderFive() {
        return Singletons.providerFive;
    }
    
    public static final JsonAdapter getProviderSeven() {
        return Singletons.providerSeven;
    }
    
    public static final JsonAdapter getProviderThree() {
        return Singletons.providerThree;
    }
    
    public static final JsonAdapter getProviderTwo() {
        return Singletons.providerTwo;
    }
    
    public static final JsonAdapter getProviderSix() {
        return Singletons.providerSix;
    }
    
    public static final JsonAdapter getProviderOne() {
        return Singletons.providerOne;
    }
}
