/*
 * Empty interface that SingletonComponent implements; it declares no methods.
 */
package app.component;

public interface ComponentLookup {
}
