/*
 * Empty interface with no methods, serving as a bare type to implement.
 */
package app.tag;

public interface Tag {}
