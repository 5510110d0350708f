/*
 * Empty type for argument lists, read through argumentAt and argumentListSize.
 */
package typesystem;

public interface TypeArgumentListModel {
}
