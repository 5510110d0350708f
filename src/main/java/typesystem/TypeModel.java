/*
 * Empty root of the type hierarchy; bounded and concrete models extend it.
 */
package typesystem;

public interface TypeModel {
}
