/*
 * Application-wide component. It keeps its four constructor arguments and nineteen lazily built
 * singletons, each behind a DoubleCheck provider over an AppProvider. It creates activity-retained
 * components on demand. Its getters hand out the one LocalStorage held by apiClientProvider,
 * either as is or wrapped in a new preferences or tracker object. Because every provider caches,
 * repeated get calls return the same instance.
 */
package app.component;

import itemtouch.ItemTouchListener;
import app.analytics5.FirebaseEventTracker;
import app.local.LocalStorage;
import app.network.CallAdapterFactory;
import networking.NetworkModule;
import prefsmodule.PreferencesModule;
import storageprefs.StoredPreferences;

public final class SingletonComponent
    implements ComponentContract,
    ComponentLookup,
    ItemTouchListener,
    kz.A,
    nz.C,
    filter.AppContainer,
    componentmanager.RetainedComponentSource,
    dagger.hilt.internal.GeneratedComponent {
  public final apifactory.EmptyStub appConfig;

  public final PreferencesModule preferences;

  public final CallAdapterFactory accountManager;

  public final NetworkModule clientFactory;

  public final SingletonComponent self = this;

  public final javax.inject.Provider firstProvider;

  public final javax.inject.Provider apiClientProvider;

  public final javax.inject.Provider userAgentProvider;

  public final javax.inject.Provider appBehaviour;

  public final javax.inject.Provider authInterceptorProvider;

  public final javax.inject.Provider httpClientProvider;

  public final javax.inject.Provider apiService;

  public final javax.inject.Provider segmentAnalytics;

  public final javax.inject.Provider segmentManager;

  public final javax.inject.Provider analyticsManager;

  public final javax.inject.Provider contentResolver;

  public final javax.inject.Provider valueSupplier;

  public final javax.inject.Provider menuItemDispatcherProvider;

  public final javax.inject.Provider imageLoaderFactory;

  public final javax.inject.Provider localDataBridge;

  public final javax.inject.Provider localBytesStore;

  public final javax.inject.Provider resources;

  /** The build's extra HTTP interceptors (none in a release build). */
  public final javax.inject.Provider interceptorProvider;

  public final javax.inject.Provider credentials;

  public SingletonComponent(
      apifactory.EmptyStub appConfig,
      PreferencesModule preferences,
      NetworkModule clientFactory,
      CallAdapterFactory accountManager) {
    // The arguments are stored before any provider is built, so an AppProvider can read them;
    // nothing is resolved until a provider's first get.
    this.appConfig = appConfig;
    this.preferences = preferences;
    this.clientFactory = clientFactory;
    this.accountManager = accountManager;


    // Each AppProvider gets this component and an integer, and the nineteen integers cover 0 to 18
    // with each used once. DoubleCheck runs the delegate on the first get and returns the cached
    // value afterwards, locking across threads. Since no get happens during construction, the
    // order of these assignments need not follow dependency order.
    this.firstProvider = dagger.internal.DoubleCheck.provider(new AppProvider(this, 2));
    this.apiClientProvider = dagger.internal.DoubleCheck.provider(new AppProvider(this, 1));

    this.userAgentProvider = dagger.internal.DoubleCheck.provider(new AppProvider(this, 6));
    this.appBehaviour = dagger.internal.DoubleCheck.provider(new AppProvider(this, 8));
    this.authInterceptorProvider = dagger.internal.DoubleCheck.provider(new AppProvider(this, 7));
    this.httpClientProvider = dagger.internal.DoubleCheck.provider(new AppProvider(this, 5));
    this.apiService = dagger.internal.DoubleCheck.provider(new AppProvider(this, 4));
    this.segmentAnalytics = dagger.internal.DoubleCheck.provider(new AppProvider(this, 9));
    this.segmentManager = dagger.internal.DoubleCheck.provider(new AppProvider(this, 3));
    this.analyticsManager = dagger.internal.DoubleCheck.provider(new AppProvider(this, 0));
    this.contentResolver = dagger.internal.DoubleCheck.provider(new AppProvider(this, 10));
    this.valueSupplier = dagger.internal.DoubleCheck.provider(new AppProvider(this, 11));
    this.menuItemDispatcherProvider = dagger.internal.DoubleCheck.provider(new AppProvider(this, 12));
    this.imageLoaderFactory = dagger.internal.DoubleCheck.provider(new AppProvider(this, 13));
    this.localDataBridge = dagger.internal.DoubleCheck.provider(new AppProvider(this, 14));
    this.localBytesStore = dagger.internal.DoubleCheck.provider(new AppProvider(this, 15));
    this.resources = dagger.internal.DoubleCheck.provider(new AppProvider(this, 16));
    this.interceptorProvider = dagger.internal.DoubleCheck.provider(new AppProvider(this, 17));
    this.credentials = dagger.internal.DoubleCheck.provider(new AppProvider(this, 18));
  }

  /** A new activity-retained component on this one (one per activity, kept across its re-creations). */
  @Override
  public final Object retainedComponent() {
    // Each call builds a new component; nothing here keeps a reference to it.
    return new ActivityComponent(this);
  }

  /**
   * Each call wraps the same cached LocalStorage in a new StoredPreferences; the first call to any
   * such getter creates the storage.
   */
  public final StoredPreferences getPreferences() {
    return new StoredPreferences(((LocalStorage) apiClientProvider.get()));
  }

  /** A new Firebase tracker over the single LocalStorage; the analytics map holds it. */
  public final FirebaseEventTracker firebaseEventTracker() {
    return new FirebaseEventTracker((LocalStorage) apiClientProvider.get());
  }

  /** The single LocalStorage held by apiClientProvider. */
  public final LocalStorage localStorage() {
    return ((LocalStorage) apiClientProvider.get());
  }

  /** The single LocalStorage, as AppContainer names it. */
  @Override
  public final LocalStorage getLocalStorage() {
    return ((LocalStorage) apiClientProvider.get());
  }

  /**
   * Returns the same instance as localStorage and getLocalStorage; the cast throws
   * ClassCastException if apiClientProvider ever yields something else.
   */
  public final LocalStorage getApiClient() {
    return ((LocalStorage) apiClientProvider.get());
  }
}
