/*
 * Empty type for single arguments, queried for variance, star projection and type.
 */
package typesystem;

public interface TypeArgumentModel {
}
