/*
 * Immutable pair of upload total and progress counts, compared field by field.
 */
package app.customize.upload;


public final class ImageProgressStatus {
    public final long total;
    public final long progress;

    public ImageProgressStatus(long total, long progress) {
        this.total = total;
        this.progress = progress;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageProgressStatus)) {
            return false;
        }
        ImageProgressStatus imageProgressStatus = (ImageProgressStatus) obj;
        return this.total == imageProgressStatus.total && this.progress == imageProgressStatus.progress;
    }

    public final int hashCode() {
        // Computes 31 * hash(total) + hash(progress). For example, total 100 and progress 40 give
        // 31 * 100 + 40 = 3140.
        return Long.hashCode(this.progress) + (Long.hashCode(this.total) * 31);
    }

    public final String toString() {
        return "ImageProgressStatus(total=" + this.total + ", progress=" + this.progress + ")";
    }
}
