/*
 * Empty root type for constructors; CapturedConstructorModel is its shown subtype.
 */
package typesystem;

public interface TypeConstructorModel {
}
