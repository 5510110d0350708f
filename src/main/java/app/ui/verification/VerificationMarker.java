package app.ui.verification;

/**
 * Declares nothing, so implementers only gain this type and no methods.
 */
public interface VerificationMarker {
}
