/*
 * Empty interface declaring no methods; implementing it adds only a type.
 */
package app.flag;

public interface Flag {}
