package fragments;

import app.ui.base.Presenter;

/**
 * The base contract: every host must hand out its Presenter.
 */
public interface PresenterHost {
   Presenter getPresenter();
}
