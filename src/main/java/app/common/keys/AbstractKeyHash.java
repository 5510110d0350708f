/*
 * Forces every subclass to supply its own hashCode by redeclaring it abstract.
 */
package app.common.keys;

public abstract class AbstractKeyHash {
    @Override // java.lang.Object
    public abstract int hashCode();
}
