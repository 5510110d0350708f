/*
 * Empty ConcreteTypeModel subtype; no TypeModelContext method names it directly.
 */
package typesystem;

public interface RefinedTypeModel extends ConcreteTypeModel {
}
