package app.categories;

import helpers.TextHelper;

/**
 * Three distinct shared instances. They add no state to TextHelper.
 */
public final class Sentinels extends TextHelper {
    public static final Sentinels first = new Sentinels();
    public static final Sentinels second = new Sentinels();
    public static final Sentinels third = new Sentinels();
}
