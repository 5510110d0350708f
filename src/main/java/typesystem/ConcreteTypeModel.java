/*
 * Empty TypeModel subtype, extended by SimpleTypeModel and RefinedTypeModel.
 */
package typesystem;

public interface ConcreteTypeModel extends TypeModel {
}
