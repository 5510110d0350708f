package app.component;

import com.base.BaseApplication;
import com.base.views.FavoriteIconView;
import com.rallemex.rallemex.network.AppBehaviour;
import itemtouch.ItemTouchListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public abstract class FavoriteIcons {

  /**
   * Set during class initialization; if the cast or lookup throws, the class fails with
   * ExceptionInInitializerError, and any later use fails with NoClassDefFoundError.
   */
  public static final AppBehaviour appBehaviour;

  static {
    ItemTouchListener applicationComponent = BaseApplication.appComponent;
    appBehaviour = (AppBehaviour) ((SingletonComponent) h00.O.j()).provider8.get();
  }

  public static final LinkedHashSet favorites = new LinkedHashSet<>();

  public static final ArrayList iconViews = new ArrayList<>();

  public static void refreshFavoriteWidget() {
    // The current time in milliseconds is sent, so successive calls normally push distinct values.
    appBehaviour.getRefreshFavoriteWidget().accept(Long.valueOf(System.currentTimeMillis()));
  }

  /**
   * Every element of iconViews must implement ComponentMarker and be a FavoriteIconView, otherwise
   * the cast in the loop throws ClassCastException.
   */
  public static void setFavoriteIconsSelected(List<Long> list, boolean selected) {
    h00.L sequence = h00.N.am(iconViews);
    app.sequences.P predicate = new app.sequences.P(22, list);
    app.sequences.H filtered = new app.sequences.H(sequence, true, predicate);
    app.sequences.G iterator = new app.sequences.G(filtered);
    while (iterator.hasNext()) {
      ((FavoriteIconView) (ComponentMarker) iterator.next()).setSelected(selected);
    }
  }

}
