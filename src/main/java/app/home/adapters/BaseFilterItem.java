/*
 * Abstract base with no members beyond a no-argument constructor.
 */
package app.home.adapters;

public abstract class BaseFilterItem {

    public BaseFilterItem() {
    }
}
