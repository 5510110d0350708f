/*
 * Immutable pair of file limits, a count limit and a maximum size, read by Moshi under matching
 * names. There are no component methods. getLimit and getSize return the same values as
 * getFileCountLimit and getMaxFileSize.
 */
package app.model6;

import com.squareup.moshi.Json;

public final class SettingsModel {

    @Json(name = "fileCountLimit")
    private final int fileCountLimit;

    @Json(name = "maxFileSize")
    private final int maxFileSize;

    public SettingsModel(int fileCountLimit, int maxFileSize) {
        this.fileCountLimit = fileCountLimit;
        this.maxFileSize = maxFileSize;
    }

    /**
     * Bit 1 of mask keeps the source's fileCountLimit and bit 2 keeps its maxFileSize. A null
     * source throws NullPointerException at the getClass call.
     */
    public static SettingsModel copy$default(SettingsModel settingsModel, int fileCountLimit, int maxFileSize, int mask, Object marker) {
        if ((mask & 1) != 0) {
            fileCountLimit = settingsModel.fileCountLimit;
        }
        if ((mask & 2) != 0) {
            maxFileSize = settingsModel.maxFileSize;
        }
        settingsModel.getClass();
        return new SettingsModel(fileCountLimit, maxFileSize);
    }

    public final int getFileCountLimit() {
        return this.fileCountLimit;
    }

    public final int getMaxFileSize() {
        return this.maxFileSize;
    }

    public final SettingsModel copy(int fileCountLimit, int maxFileSize) {
        return new SettingsModel(fileCountLimit, maxFileSize);
    }

    /**
     * Returns fileCountLimit, just as getFileCountLimit does.
     */
    public final int getLimit() {
        return this.fileCountLimit;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsModel)) {
            return false;
        }
        SettingsModel settingsModel = (SettingsModel) other;
        return this.fileCountLimit == settingsModel.fileCountLimit && this.maxFileSize == settingsModel.maxFileSize;
    }

    /**
     * Returns maxFileSize, just as getMaxFileSize does.
     */
    public final int getSize() {
        return this.maxFileSize;
    }

    @Override
    public final int hashCode() {
        // fileCountLimit is weighted by 31: a limit of 5 and size 10 give 5*31+10 = 165.
        return Integer.hashCode(this.maxFileSize) + (Integer.hashCode(this.fileCountLimit) * 31);
    }

    @Override
    public final String toString() {
        return "SettingsModel(fileCountLimit=" + this.fileCountLimit + ", maxFileSize=" + this.maxFileSize + ")";
    }
}
