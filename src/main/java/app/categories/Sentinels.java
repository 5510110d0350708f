package app.categories;

import level.CategoryLevel;

/**
 * Three distinct shared instances. They add no state to CategoryLevel.
 */
public final class Sentinels extends CategoryLevel {
    public static final Sentinels first = new Sentinels();
    public static final Sentinels second = new Sentinels();
    public static final Sentinels third = new Sentinels();
}
