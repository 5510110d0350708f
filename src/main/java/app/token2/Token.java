/*
 * Empty interface declaring no methods, usable as a plain marker type.
 */
package app.token2;

public interface Token {}
