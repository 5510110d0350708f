/*
 * Activity-retained component holding the singleton component and one lazily created
 * ViewModelStore that stays cached for the component's lifetime.
 */
package app.component;

public final class ActivityComponent implements nz.A, nz.E, dagger.hilt.internal.GeneratedComponent {
  public final SingletonComponent singleton;

  public final ActivityComponent activityComponent = this;

  public final javax.inject.Provider serviceProvider;

  public ActivityComponent(SingletonComponent singleton) {
    this.singleton = singleton;


    // DoubleCheck keeps the first store, so each component yields a single store even though
    // ViewModelStoreProvider makes a new one per call.
    this.serviceProvider = dagger.internal.DoubleCheck.provider(new ViewModelStoreProvider());
  }

}
