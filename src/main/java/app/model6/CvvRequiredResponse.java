/*
 * Immutable response with two Moshi-mapped flags: whether a CVV is required and the save-card
 * permission. Both flags take part in equality, hashing and text. The data-class-style helpers
 * (componentN, copy, copy$default) give positional access and build altered copies without
 * mutation.
 */
package app.model6;

import com.squareup.moshi.Json;

public final class CvvRequiredResponse {

    @Json(name = "isCvvRequired")
    private final boolean cvvRequired;

    @Json(name = "saveCreditCardPermission")
    private final boolean saveCreditCardPermission;

    public CvvRequiredResponse(boolean cvvRequired, boolean saveCreditCardPermission) {
        this.cvvRequired = cvvRequired;
        this.saveCreditCardPermission = saveCreditCardPermission;
    }

    /**
     * Bit 1 of mask keeps the source's cvvRequired and bit 2 keeps its saveCreditCardPermission.
     * For example, mask 1 with saveCreditCardPermission true gives the source's CVV flag with
     * permission true.
     */
    public static CvvRequiredResponse copy$default(CvvRequiredResponse cvvRequiredResponse, boolean cvvRequired, boolean saveCreditCardPermission, int mask, Object marker) {
        if ((mask & 1) != 0) {
            cvvRequired = cvvRequiredResponse.cvvRequired;
        }
        if ((mask & 2) != 0) {
            saveCreditCardPermission = cvvRequiredResponse.saveCreditCardPermission;
        }
        // A null source throws NullPointerException here, regardless of mask.
        cvvRequiredResponse.getClass();
        return new CvvRequiredResponse(cvvRequired, saveCreditCardPermission);
    }

    public final boolean component1() {
        return this.cvvRequired;
    }

    public final boolean component2() {
        return this.saveCreditCardPermission;
    }

    public final CvvRequiredResponse copy(boolean cvvRequired, boolean saveCreditCardPermission) {
        return new CvvRequiredResponse(cvvRequired, saveCreditCardPermission);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CvvRequiredResponse)) {
            return false;
        }
        CvvRequiredResponse cvvRequiredResponse = (CvvRequiredResponse) other;
        return this.cvvRequired == cvvRequiredResponse.cvvRequired && this.saveCreditCardPermission == cvvRequiredResponse.saveCreditCardPermission;
    }

    public final boolean getCvvRequired() {
        return this.cvvRequired;
    }

    public final boolean getSaveCreditCardPermission() {
        return this.saveCreditCardPermission;
    }

    @Override
    public final int hashCode() {
        // cvvRequired carries the factor 31. Both flags false give 1237*31+1237 = 39584, and both
        // true give 1231*31+1231 = 39392.
        return Boolean.hashCode(this.saveCreditCardPermission) + (Boolean.hashCode(this.cvvRequired) * 31);
    }

    @Override
    public final String toString() {
        // cvvRequired is printed under its JSON key, isCvvRequired.
        return "CvvRequiredResponse(isCvvRequired=" + this.cvvRequired + ", saveCreditCardPermission=" + this.saveCreditCardPermission + ")";
    }
}
