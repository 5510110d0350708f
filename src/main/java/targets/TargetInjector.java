package targets;

/** A Hilt entry point of the fragment component: injects an {@link InjectionTarget}. */
public interface TargetInjector {
  void inject(InjectionTarget target);
}
