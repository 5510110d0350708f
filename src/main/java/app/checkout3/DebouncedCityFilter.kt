/*
 * Feeds one query stream through two branches and merges them: one waits until input has been
 * quiet for debounceMillis on the given scheduler, and the other passes items at once. Each branch
 * applies CityQueryFilter with its own mode.
 */
package app.checkout3

import com.rallemex.rallemex.ui.checkout.city.CitySearchViewModel
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

class DebouncedCityFilter(
    val debounceMillis: Long,
    val scheduler: Scheduler,
    val cityHandler: CitySearchViewModel,
) : Function1<Observable<CharSequence>, Observable<CharSequence>> {
    override fun invoke(sharedSrc: Observable<CharSequence>): Observable<CharSequence> {
        val debounced = sharedSrc
            .debounce(debounceMillis, TimeUnit.MILLISECONDS, scheduler)
            .filter(CityQueryFilter(cityHandler, 0))
        val immediate = sharedSrc.filter(CityQueryFilter(cityHandler, 1))
        return Observable.merge(debounced, immediate)
    }
}
