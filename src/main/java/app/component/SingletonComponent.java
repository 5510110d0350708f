package app.component;

import itemtouch.ItemTouchListener;
import app.local.LocalStorage;
import networking.AccountModule;
import networking.NetworkModule;
import prefsmodule.PreferencesModule;
import storageprefs.StoredPreferences;

/**
 * Application-wide scope; every provider field is created once in the constructor, so each holds
 * for the lifetime of this component.
 */
public final class SingletonComponent
    implements ComponentContract,
    ComponentLookup,
    ItemTouchListener,
    kz.A,
    nz.C,
    a00.A {
  public final apifactory.A appConfig;

  public final PreferencesModule preferences;

  public final AccountModule accountManager;

  public final NetworkModule clientFactory;

  public final SingletonComponent self = this;

  public final b00.C firstProvider;

  public final b00.C apiClientProvider;

  public final b00.C provider6;

  public final b00.C provider8;

  public final b00.C provider7;

  public final b00.C provider5;

  public final b00.C provider4;

  public final b00.C provider9;

  public final b00.C provider3;

  public final b00.C provider0;

  public final b00.C provider10;

  public final b00.C provider11;

  public final b00.C provider12;

  public final b00.C provider13;

  public final b00.C provider14;

  public final b00.C provider15;

  public final b00.C provider16;

  public SingletonComponent(
      apifactory.A appConfig,
      PreferencesModule preferences,
      NetworkModule clientFactory,
      AccountModule accountManager) {
    this.appConfig = appConfig;
    this.preferences = preferences;
    this.clientFactory = clientFactory;
    this.accountManager = accountManager;


    // "this" is passed to each AppProvider before the constructor has finished, so no provider may
    // be resolved during construction; fields assigned later in this constructor are still null at
    // that point.
    this.firstProvider = b00.A.a(new AppProvider(this, 2));
    this.apiClientProvider = b00.A.a(new AppProvider(this, 1));

    this.provider6 = b00.A.a(new AppProvider(this, 6));
    this.provider8 = b00.A.a(new AppProvider(this, 8));
    this.provider7 = b00.A.a(new AppProvider(this, 7));
    this.provider5 = b00.A.a(new AppProvider(this, 5));
    this.provider4 = b00.A.a(new AppProvider(this, 4));
    this.provider9 = b00.A.a(new AppProvider(this, 9));
    this.provider3 = b00.A.a(new AppProvider(this, 3));
    this.provider0 = b00.A.a(new AppProvider(this, 0));
    this.provider10 = b00.A.a(new AppProvider(this, 10));
    this.provider11 = b00.A.a(new AppProvider(this, 11));
    this.provider12 = b00.A.a(new AppProvider(this, 12));
    this.provider13 = b00.A.a(new AppProvider(this, 13));
    this.provider14 = b00.A.a(new AppProvider(this, 14));
    this.provider15 = b00.A.a(new AppProvider(this, 15));
    this.provider16 = b00.A.a(new AppProvider(this, 16));
  }

  /**
   * Returns a new StoredPreferences wrapper on each call, around the single LocalStorage held by
   * apiClientProvider.
   */
  public final StoredPreferences getPreferences() {
    return new StoredPreferences(((LocalStorage) apiClientProvider.get()));
  }

  /**
   * Throws ClassCastException if apiClientProvider yields anything other than a LocalStorage.
   */
  public final LocalStorage getApiClient() {
    return ((LocalStorage) apiClientProvider.get());
  }
}
