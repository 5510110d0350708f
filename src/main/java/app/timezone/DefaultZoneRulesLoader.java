/*
 * Implements load by registering each time zone rules provider taken from a list with the
 * threetenbp ZoneRulesProvider registry.
 */
package app.timezone;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

public final class DefaultZoneRulesLoader extends ZoneProviderBase {
    @Override
    public final void load() {
        Iterator it;
        try {
            it = Arrays.asList(new org.threeten.bp.zone.ZoneRulesProvider[0]).iterator();
        } catch (Throwable th) {
            // Any failure while building the iterator is rethrown as ServiceConfigurationError,
            // keeping the original as its cause.
            throw new ServiceConfigurationError(th.getMessage(), th);
        }
        // providers blocked by a security manager are skipped
        while (it.hasNext()) {
            org.threeten.bp.zone.ZoneRulesProvider provider = (org.threeten.bp.zone.ZoneRulesProvider) it.next();
            try {
                org.threeten.bp.zone.ZoneRulesProvider.registerProvider(provider);
            } catch (ServiceConfigurationError e) {
                // Any other registration error propagates and ends the loop, and providers
                // registered before it stay registered.
                if (!(e.getCause() instanceof SecurityException)) {
                    throw e;
                }
            }
        }
    }
}
