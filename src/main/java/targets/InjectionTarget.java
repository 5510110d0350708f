package targets;

/** What the fragment component's TargetInjector entry point injects; it has no injected members. */
public interface InjectionTarget {
}
