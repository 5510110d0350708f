/*
 * Service component that only holds the singleton component; it builds no providers and declares
 * no methods.
 */
package app.component;

public final class ServiceComponent implements app.review2.Tagged, app.review2.Dismissible, couponterms.ServiceInjector, app.reviews.MarkerInterface, app.cytalia.QuestionsMarker, app.checkout.summary.SummaryMarker, dagger.hilt.internal.GeneratedComponent {
  public final SingletonComponent singleton;

  public ServiceComponent(
      SingletonComponent singleton) {
    this.singleton = singleton;


  }

}
