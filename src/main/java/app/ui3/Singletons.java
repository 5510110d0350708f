package app.ui3;

import provider.ObjectProvider;

/**
 * Each adapter is created once, when this class loads, and is shared by every caller. The getters
 * return those same instances, typed only as ObjectProvider.
 */
public abstract class Singletons {
    public static final StringJsonAdapter providerOne = new StringJsonAdapter(0);
    public static final IntegerJsonAdapter providerTwo = new IntegerJsonAdapter(0);
    public static final DoubleJsonAdapter providerThree = new DoubleJsonAdapter(0);
    public static final BooleanJsonAdapter providerFour = new BooleanJsonAdapter(0);
    public static final LocalDateJsonAdapter providerFive = new LocalDateJsonAdapter();
    public static final DateJsonAdapter providerSix = new DateJsonAdapter();
    public static final LocalDateTimeJsonAdapter providerSeven = new LocalDateTimeJsonAdapter();
    
    /**
     * Getters are not in numeric order; each one returns the field with the matching name.
     */
    public static final ObjectProvider getProviderFour() {
        return Singletons.providerFour;
    }
    
    public static final ObjectProvider getProviderFive() {
        return Singletons.providerFive;
    }
    
    public static final ObjectProvider getProviderSeven() {
        return Singletons.providerSeven;
    }
    
    public static final ObjectProvider getProviderThree() {
        return Singletons.providerThree;
    }
    
    public static final ObjectProvider getProviderTwo() {
        return Singletons.providerTwo;
    }
    
    public static final ObjectProvider getProviderSix() {
        return Singletons.providerSix;
    }
    
    public static final ObjectProvider getProviderOne() {
        return Singletons.providerOne;
    }
}
