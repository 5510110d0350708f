package app.component;

import com.base.BaseApplication;
import android.view.View;
import com.rallemex.rallemex.network.AppBehaviour;
import global.Factory;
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
    appBehaviour = (AppBehaviour) ((SingletonComponent) Factory.singletonComponent()).appBehaviour.get();
  }

  /** Product codes of the favourites; attached icons are selected from it. */
  public static final LinkedHashSet<String> pendingFavoriteIcons = new LinkedHashSet<>();

  /** The attached favourite icons (FavoriteIconView adds itself on attach). */
  public static final ArrayList<ComponentMarker> favoriteIcons = new ArrayList<>();

  /** Marks the product code as a favourite, so icons bound to it later show selected. */
  public static void addFavoriteIdsToAppBehaviour(String code) {
    pendingFavoriteIcons.add(code);
  }

  public static void refreshFavoriteWidget() {
    // The current time in milliseconds is sent, so successive calls normally push distinct values.
    appBehaviour.getRefreshFavoriteWidget().accept(Long.valueOf(System.currentTimeMillis()));
  }

  /**
   * Selects or deselects the attached icons whose product code is in the list. Every element of
   * favoriteIcons must be a View, otherwise the cast in the loop throws ClassCastException.
   */
  public static void setFavoriteIconsSelected(List<String> list, boolean selected) {
    for (ComponentMarker icon : favoriteIcons) {
      if (list.contains(icon.getProductId())) {
        ((View) icon).setSelected(selected);
      }
    }
  }

}
