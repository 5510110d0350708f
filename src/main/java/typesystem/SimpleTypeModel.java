/*
 * Empty ConcreteTypeModel subtype; asCaptured turns one into a CapturedTypeModel.
 */
package typesystem;

public interface SimpleTypeModel extends ConcreteTypeModel {
}
