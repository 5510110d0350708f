/*
 * Extends the presenter contract with access to the host's Fragment.
 */
package fragments;

import androidx.fragment.app.Fragment;

public interface FragmentHost extends PresenterHost {
   Fragment getFragment();
}
