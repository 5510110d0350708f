package fragments;

import loader.DefaultLoader;

/**
 * The base contract: every host must hand out its Presenter: the core activity that hosts it.
 */
public interface PresenterHost {
   DefaultLoader getPresenter();
}
