/*
 * Holds one activity's view-model-level state: the singleton and activity-retained components it
 * was built on, the activity itself, and three lazily created, cached providers built from
 * ProviderFactory. a() is separate from these: on every call it assembles a map from 114 class
 * names to TRUE and wraps it so that entries are looked up by Class object. All three constructor
 * arguments are needed up front, because the providers capture both the singleton component and
 * this one.
 */
package app.component;

import com.google.common.collect.ImmutableMap;

import app.ui.splash.SplashMarker;
import entrypoints.ViewModelEntryPoint;

public final class ViewModelComponent
    implements ViewModelEntryPoint,
    SplashMarker,
    viewmodel.A,
    viewmodel.H,
    nz.G,
    dagger.hilt.internal.GeneratedComponent {
  public final SingletonComponent singleton;

  public final ActivityComponent activityComponent;

  /**
   * The field initializer runs before the constructor body, so the ProviderFactory calls below
   * receive this component rather than null.
   */
  public final ViewModelComponent viewModelComponent = this;

  public final androidx.appcompat.app.AppCompatActivity lifecycleModule;

  public final javax.inject.Provider firstProvider;

  public final javax.inject.Provider secondProvider;

  public final javax.inject.Provider thirdProvider;

  public ViewModelComponent(
      SingletonComponent singleton,
      ActivityComponent activityComponent,
      androidx.appcompat.app.AppCompatActivity lifecycleModule) {
    this.singleton = singleton;
    this.activityComponent = activityComponent;
    this.lifecycleModule = lifecycleModule;


    // Three cached providers with indices 0, 1 and 2 and a trailing 0; each delegate runs only on
    // its first get, and the result is reused for this component's lifetime.
    this.firstProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(singleton, viewModelComponent, 0, 0));
    this.secondProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(singleton, viewModelComponent, 1, 0));
    this.thirdProvider = dagger.internal.DoubleCheck.provider(new ProviderFactory(singleton, viewModelComponent, 2, 0));
  }

  /**
   * Builds a fresh map on every call, with nothing cached. Every value is Boolean.TRUE, so the map
   * effectively acts as a set of class names.
   */
  public final java.util.Map<Class<?>, Boolean> a() {
    // The expected size 114 matches the number of put calls below, so the builder never resizes.
    // It is only a hint, so when entries are added, raising it keeps it exact but is not required.
    ImmutableMap.Builder<String, Boolean> builder = ImmutableMap.builderWithExpectedSize(114);
    Boolean value = Boolean.TRUE;
    // Keys are fully qualified class names held as strings, so building the map loads no class.
    // Nothing here checks a name against a real class, so a renamed or moved class must be updated
    // by hand.
    builder.put("com.rallemex.rallemex.dock.account.B", value);
    builder.put("n5.N", value);
    builder.put("l4.I", value);
    builder.put("com.rallemex.rallemex.ui.address.list.A", value);
    builder.put("a9.O", value);
    builder.put("bc.A", value);
    builder.put("com.rallemex.rallemex.ui.shared.vm.A", value);
    builder.put("q4.G", value);
    builder.put("r4.G", value);
    builder.put("u4.G", value);
    builder.put("com.rallemex.rallemex.ui.basket.B", value);
    builder.put("e5.B", value);
    builder.put("r3.AC", value);
    builder.put("l0.D", value);
    builder.put("com.rallemex.rallemex.canvas.A", value);
    builder.put("g5.H", value);
    builder.put("p5.P", value);
    builder.put("com.rallemex.rallemex.ui.cards.save.A", value);
    builder.put("com.rallemex.rallemex.ui.cards.list.A", value);
    builder.put("l5.H", value);
    builder.put("com.rallemex.rallemex.changepassword.A", value);
    builder.put("f0.J", value);
    builder.put("f6.F", value);
    builder.put("com.rallemex.rallemex.ui.checkout.city.C", value);
    builder.put("y6.F", value);
    builder.put("com.rallemex.rallemex.ui.collection.createorupdate.B", value);
    builder.put("com.rallemex.rallemex.ui.collection.collectiondetail.C", value);
    builder.put("com.rallemex.rallemex.ui.collection.updateproduct.B", value);
    builder.put("com.rallemex.rallemex.ui.collection.B", value);
    builder.put("a4.K", value);
    builder.put("com.rallemex.rallemex.ui.comment.list.A", value);
    builder.put("i7.H", value);
    builder.put("n7.C", value);
    builder.put("p7.C", value);
    builder.put("v0.D", value);
    builder.put("q7.D", value);
    builder.put("a1.I", value);
    builder.put("y0.AR", value);
    builder.put("com.rallemex.rallemex.ui.shared.vm.B", value);
    builder.put("d1.H", value);
    builder.put("com.rallemex.rallemex.datepicker.A", value);
    builder.put("t7.A", value);
    builder.put("o8.O", value);
    builder.put("n8.H", value);
    builder.put("w5.C", value);
    builder.put("n1.C", value);
    builder.put("h9.V", value);
    builder.put("w4.D", value);
    builder.put("s9.D", value);
    builder.put("com.rallemex.rallemex.ui.garvadex.GarvaDexPagerViewModel", value);
    builder.put("com.rallemex.rallemex.ui.garvadex.E", value);
    builder.put("com.rallemex.rallemex.ui.order.gardelor.A", value);
    builder.put("com.rallemex.rallemex.ui.home.A", value);
    builder.put("na.G", value);
    builder.put("com.rallemex.rallemex.ui.valletix.B", value);
    builder.put("f8.O", value);
    builder.put("com.rallemex.rallemex.ui.checkout.invoice.A", value);
    builder.put("com.rallemex.rallemex.ivr.B", value);
    builder.put("com.rallemex.rallemex.ui.loyalty.tabs.A", value);
    builder.put("g8.K", value);
    builder.put("d7.O", value);
    builder.put("b1.P", value);
    builder.put("t8.D", value);
    builder.put("v8.A", value);
    builder.put("w8.M", value);
    builder.put("l8.J", value);
    builder.put("n9.E", value);
    builder.put("e9.H", value);
    builder.put("s3.AJ", value);
    builder.put("com.rallemex.rallemex.ui.order.security.A", value);
    builder.put("r3.AE", value);
    builder.put("a9.AH", value);
    builder.put("c9.E", value);
    builder.put("com.rallemex.rallemex.ui.checkout.payment.B", value);
    builder.put("com.rallemex.rallemex.torvitra.C", value);
    builder.put("com.rallemex.rallemex.productdetail.B", value);
    builder.put("j9.M", value);
    builder.put("m8.M", value);
    builder.put("q4.U", value);
    builder.put("r5.D", value);
    builder.put("r9.J", value);
    builder.put("com.rallemex.rallemex.ui.reminder.list.B", value);
    builder.put("com.rallemex.rallemex.ui.reminder.orders.C", value);
    builder.put("w9.N", value);
    builder.put("q8.J", value);
    builder.put("d4.D", value);
    builder.put("e6.I", value);
    builder.put("com.rallemex.rallemex.ui.search.C", value);
    builder.put("z9.K", value);
    builder.put("e0.E", value);
    builder.put("com.rallemex.rallemex.A", value);
    builder.put("p9.C", value);
    builder.put("da.J", value);
    builder.put("h6.F", value);
    builder.put("ea.D", value);
    builder.put("ea.J", value);
    builder.put("h4.B", value);
    builder.put("l6.Q", value);
    builder.put("j4.E", value);
    builder.put("i4.E", value);
    builder.put("s8.A", value);
    builder.put("ga.K", value);
    builder.put("ha.G", value);
    builder.put("ka.J", value);
    builder.put("ja.E", value);
    builder.put("ab.L", value);
    builder.put("ab.U", value);
    builder.put("ab.AH", value);
    builder.put("d6.D", value);
    builder.put("eb.F", value);
    builder.put("cb.P", value);
    builder.put("cb.AK", value);
    builder.put("o6.Y", value);
    builder.put("o6.Z", value);
    // buildOrThrow throws IllegalArgumentException if any key was put twice, so adding a name
    // already in the list makes every call fail.
    ImmutableMap<String, Boolean> map = builder.buildOrThrow();
    // The wrapper turns a lookup by Class into a lookup by that class's getName() among the string
    // keys; for example, get(SomeClass.class) checks the string returned by
    // SomeClass.class.getName().
    return dagger.internal.LazyClassKeyMap.of(map);
  }

}
