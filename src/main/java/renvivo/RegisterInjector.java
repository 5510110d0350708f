package renvivo;

/**
 * Declares no members. The register branch of HiltAuthFragment casts its component to this type.
 */
public interface RegisterInjector {
}
