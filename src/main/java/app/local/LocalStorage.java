/*
 * Declares a typed key-value store in which each read or write passes a Kotlin class token with
 * either a LocalKeys entry or a raw string key, plus a change-listener hook and a readiness flag.
 * The default methods are built only on getOrDefault and putRaw with fixed string keys, so they
 * never go through LocalKeys.
 */
package app.local;

import com.rallemex.data.local.LocalKeys;
import com.rallemex.rallemex.network.model.RateUsPages;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public interface LocalStorage {
   void addListener(Function1 listener);

   void clear();

   Object get(KClass key, LocalKeys prefKey);

   Object getOrDefault(KClass key, String keyString, Object defaultValue);

   boolean isReady();

   List getList(Class key, LocalKeys prefKey);

   Object replace(KClass key, LocalKeys prefKey, Object defaultValue);

   void putList(Class key, LocalKeys prefKey, List value);

   void putRaw(KClass key, String prefKey, Object value);

   void set(KClass key, LocalKeys prefKey, Object value);

   boolean setIfAbsent(KClass key, LocalKeys prefKey, Object value);

   /** Whether the rate-us popup was recorded as shown on this page (null before any record). */
   default Boolean getRateUsDialogShowed(RateUsPages page) {
      // The key is the fixed prefix joined with the page's status, so each page keeps its own
      // flag. The cast throws if a non-Boolean was stored under that key.
      return (Boolean) getOrDefault(Reflection.getOrCreateKotlinClass(Boolean.class), "RateUsPopupVisible" + page.getStatus(), null);
   }

   default void setRateUsPopupVisible(RateUsPages page, boolean visible) {
      // This must build exactly the key the getter builds, or getRateUsDialogShowed will not see
      // this write.
      putRaw(Reflection.getOrCreateKotlinClass(Boolean.class), "RateUsPopupVisible" + page.getStatus(), visible);
   }

   /** The time in ms after which feedback may be asked for again (0 before any record). */
   default long getNextFeedbackDate() {
      // The result is unboxed to long, so a null coming back here would throw; passing 0L as the
      // default avoids that.
      return (Long) getOrDefault(Reflection.getOrCreateKotlinClass(Long.class), "NextFeedbackDate", 0L);
   }

   default void setNextFeedbackDate(long time) {
      // This uses the same fixed key as getNextFeedbackDate, so the value written here is what the
      // getter reads.
      putRaw(Reflection.getOrCreateKotlinClass(Long.class), "NextFeedbackDate", time);
   }
}
