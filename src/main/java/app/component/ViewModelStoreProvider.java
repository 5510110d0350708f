package app.component;

/**
 * Each call to get creates a fresh viewmodel.ViewModelStore; nothing is reused between calls.
 */
public final class ViewModelStoreProvider implements javax.inject.Provider {
  @Override
  public final Object get() {
    return new viewmodel.ViewModelStore();
  }
}
