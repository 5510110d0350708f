package app.component;

/**
 * Activity scope holding the singleton and one service provider built in its constructor.
 */
public final class ActivityComponent implements nz.A, nz.E, a00.A {
  public final SingletonComponent singleton;

  public final ActivityComponent activityComponent = this;

  public final b00.C serviceProvider;

  public ActivityComponent(SingletonComponent singleton) {
    this.singleton = singleton;


    this.serviceProvider = b00.A.a(new ViewModelStoreProvider());
  }

}
