// Stand-in for the measurement SDK's consent precedence: a lower source number takes precedence.
package measurement;

public final class ConsentSources {
    public static boolean canOverride(int proposed, int stored) {
        return proposed <= stored;
    }
}
