/*
 * Empty TypeConstructorModel subtype; TypeModelContext.projectionOf takes it as input.
 */
package typesystem;

public interface CapturedConstructorModel extends TypeConstructorModel {
}
