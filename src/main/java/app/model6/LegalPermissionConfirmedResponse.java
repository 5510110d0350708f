/*
 * Immutable single-flag response that Moshi maps from "isLegalPermissionConfirmed". Equality and
 * hashing follow that flag alone, so any two instances with the same flag are equal.
 */
package app.model6;

import com.squareup.moshi.Json;

import hashing.HashCombiner;

public final class LegalPermissionConfirmedResponse {

    @Json(name = "isLegalPermissionConfirmed")
    private final boolean legalPermissionConfirmed;

    public LegalPermissionConfirmedResponse(boolean legalPermissionConfirmed) {
        this.legalPermissionConfirmed = legalPermissionConfirmed;
    }

    /**
     * Bit 1 of mask keeps the source's flag; with a clear bit the argument is used.
     */
    public static LegalPermissionConfirmedResponse copy$default(LegalPermissionConfirmedResponse legalPermissionConfirmedResponse, boolean legalPermissionConfirmed, int mask, Object marker) {
        if ((mask & 1) != 0) {
            legalPermissionConfirmed = legalPermissionConfirmedResponse.legalPermissionConfirmed;
        }
        // A null source throws NullPointerException here.
        legalPermissionConfirmedResponse.getClass();
        return new LegalPermissionConfirmedResponse(legalPermissionConfirmed);
    }

    public final boolean component1() {
        return this.legalPermissionConfirmed;
    }

    public final LegalPermissionConfirmedResponse copy(boolean legalPermissionConfirmed) {
        return new LegalPermissionConfirmedResponse(legalPermissionConfirmed);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // A non-instance or null argument fails the instanceof test, so the cast runs only on a
        // real LegalPermissionConfirmedResponse.
        return (other instanceof LegalPermissionConfirmedResponse) && this.legalPermissionConfirmed == ((LegalPermissionConfirmedResponse) other).legalPermissionConfirmed;
    }

    public final boolean getLegalPermissionConfirmed() {
        return this.legalPermissionConfirmed;
    }

    @Override
    public final int hashCode() {
        // With one field there is no 31 weighting: the hash is 1231 for true and 1237 for false.
        return Boolean.hashCode(this.legalPermissionConfirmed);
    }

    @Override
    public final String toString() {
        // HashCombiner.concat receives the prefix, the closing parenthesis and the flag, in that
        // order.
        return HashCombiner.concat("LegalPermissionConfirmedResponse(isLegalPermissionConfirmed=", ")", this.legalPermissionConfirmed);
    }
}
