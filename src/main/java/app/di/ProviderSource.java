/*
 * ValueProvider subtype that DoubleCheckProvider.of takes as its factory.
 */
package app.di;

import providers.ValueProvider;

public interface ProviderSource extends ValueProvider {
}
