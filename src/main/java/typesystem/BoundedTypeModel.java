/*
 * Empty TypeModel subtype; TypeModelContext reads its lowerBound and upperBound.
 */
package typesystem;

public interface BoundedTypeModel extends TypeModel {
}
