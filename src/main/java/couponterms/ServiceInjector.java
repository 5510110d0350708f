package couponterms;

/** An entry point of a generated injection component (Hilt, the service scope); it adds no members. */
public interface ServiceInjector {
}
