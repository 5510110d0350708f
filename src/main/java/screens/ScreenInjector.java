package screens;

/**
 * A Hilt entry point of the fragment component (app.component.FragmentComponent implements it);
 * the screen bases cast their component to it before injecting their fields.
 */
public interface ScreenInjector {
}
