/*
 * Wraps an OnNavigate so a click can travel as a UiEvent. Equality and hash code delegate to the
 * wrapped event, so two wrappers around equal navigations compare equal and land in the same hash
 * bucket.
 */
package app.coupons2;

public final class AdapterClickEvent implements UiEvent {
    public final OnNavigate event;

    public AdapterClickEvent(OnNavigate event) {
        this.event = event;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AdapterClickEvent)) {
            return false;
        }
        AdapterClickEvent adapterClickEvent = (AdapterClickEvent) obj;
        return this.event.equals(adapterClickEvent.event);
    }

    @Override
    public final int hashCode() {
        return this.event.hashCode();
    }

    @Override
    public final String toString() {
        return "HandleAdapterClick(event=" + this.event + ")";
    }
}
