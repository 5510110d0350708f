/*
 * Loyalty action carrying one sub-type number, compared by value.
 */
package app.events;

public final class ChangeSubTypeAction implements LoyaltyAction {
    public final int subType;

    public ChangeSubTypeAction(int i) {
        this.subType = i;
    }

    /**
     * Equality checks only subType, matching hashCode, so ChangeSubTypeAction(2) equals any other
     * ChangeSubTypeAction(2) and they hash alike.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeSubTypeAction)) {
            return false;
        }
        return this.subType == ((ChangeSubTypeAction) obj).subType;
    }

    public final int hashCode() {
        return Integer.hashCode(this.subType);
    }

    public final String toString() {
        return "ChangeSubType(subType=" + this.subType + ")";
    }
}
