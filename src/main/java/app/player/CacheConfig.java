/*
 * An immutable caching switch whose equality covers only enabled, while hashCode and toString also
 * fold in a fixed maxSizeMb of 100.
 */
package app.player;

public final class CacheConfig {
    public final boolean enabled;

    // Bit 0 of mask set means "use the default value" for enabled
    public CacheConfig(boolean enabled, int mask) {
        // For example, (true, 1) gives false, while (true, 0) or (true, 2) gives true, because
        // only bit 0 counts.
        this.enabled = (mask & 1) != 0 ? false : enabled;
    }

    public CacheConfig(boolean enabled) {
        this(enabled, 0);
    }

    /** Caching off, the default. */
    public CacheConfig() {
        this(false, 1);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheConfig)) return false;

        CacheConfig that = (CacheConfig) o;
        return enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(enabled);
        // The term is constant, so configs that are equal still hash alike.
        result = 31 * result + Long.hashCode(100);
        return result;
    }

    @Override
    public String toString() {
        return "CacheConfig(" +
                "enabled=" + enabled +
                ", maxSizeMb=100)";
    }
}
