/*
 * Upload state, a NoSelectionOption subtype, holding an int percentage. Two UploadingStates are
 * equal exactly when their percentages match, and the hash is that of the percentage.
 */
package app.customize.upload;

public final class UploadingState extends NoSelectionOption {
    public final int percentage;

    public UploadingState(int percentage) {
        this.percentage = percentage;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UploadingState)) {
            return false;
        }
        return this.percentage == ((UploadingState) obj).percentage;
    }

    public final int hashCode() {
        return Integer.hashCode(this.percentage);
    }

    public final String toString() {
        return "Uploading(percentage=" + this.percentage + ")";
    }
}
