/*
 * Empty SimpleTypeModel subtype, so also a ConcreteTypeModel and TypeModel.
 */
package typesystem;

public interface CapturedTypeModel extends SimpleTypeModel {
}
