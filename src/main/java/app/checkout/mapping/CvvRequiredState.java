/*
 * Immutable pair of visibility flags, one for the CVV field and one for the save-card option,
 * compared and hashed by both values.
 */
package app.checkout.mapping;

public final class CvvRequiredState {

    public final boolean isCvvVisible;
    public final boolean isSaveCardVisible;

    public CvvRequiredState(boolean isCvvVisible, boolean isSaveCardVisible) {
        this.isCvvVisible = isCvvVisible;
        this.isSaveCardVisible = isSaveCardVisible;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CvvRequiredState) {
                CvvRequiredState cvvRequiredState = (CvvRequiredState) obj;
                return this.isCvvVisible == cvvRequiredState.isCvvVisible && this.isSaveCardVisible == cvvRequiredState.isSaveCardVisible;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The CVV flag's hash times 31 plus the save-card flag's hash, so swapped flags differ:
        // (true,false) gives 1231*31+1237, while (false,true) gives 1237*31+1231.
        return Boolean.hashCode(this.isSaveCardVisible) + (Boolean.hashCode(this.isCvvVisible) * 31);
    }

    public String toString() {
        return "CvvRequiredState(isCvvVisible=" + this.isCvvVisible + ", isSaveCardVisible=" + this.isSaveCardVisible + ")";
    }
}
