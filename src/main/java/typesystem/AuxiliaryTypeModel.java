/*
 * Empty interface; it extends nothing, and nothing shown extends it.
 */
package typesystem;

public interface AuxiliaryTypeModel {
}
