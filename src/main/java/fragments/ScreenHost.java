package fragments;

/**
 * Marks a screen host and adds nothing beyond getPresenter.
 */
public interface ScreenHost extends PresenterHost {
}
