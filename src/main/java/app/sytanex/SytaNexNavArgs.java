/*
 * Empty interface with no members.
 */
package app.sytanex;

public interface SytaNexNavArgs {
}
