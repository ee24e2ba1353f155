/*
 * Decides whether to ask for a rating. It emits a loading Event, then one data Event with the
 * answer, or an error Event if the repository fails. A stored value of 0 means nothing has been
 * saved yet and gives true. Otherwise currentDate must be strictly after the stored date and
 * strictly inside one of two yearly windows.
 */
package net.lanmeza.android.domain.rate.usecase

import io.reactivex.Observable
import io.reactivex.Single
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.rate.IRateRepository
import java.util.Calendar

class ShouldShowRateUseCase(val repository: IRateRepository) {

    fun execute(currentDate: Calendar): Observable<Event<Boolean>> {
        return Observable.concat(Observable.just(Event.loading()), showRating(currentDate))
    }

    private fun showRating(currentDate: Calendar): Observable<Event<Boolean>> {
        return repository.getRateConfig().flatMap {
            val savedDate = it

            // Default value, it has not been saved yet
            if (savedDate == 0L) {
                Single.just(true)
            } else {

                val savedDateCalendar = Calendar.getInstance()
                savedDateCalendar.timeInMillis = savedDate

                // A currentDate equal to the saved date also counts as not after it, so the answer
                // is false.
                if (!currentDate.after(savedDateCalendar)) {
                    Single.just(false)
                } else {
                    // Only shown between April 14 and May 14 or between September 14 and October 14
                    val daysDivisionStart = Calendar.getInstance()
                    // Calendar.set with year, month and day keeps the time of day from
                    // getInstance, so the boundaries carry the current clock time. On April 14,
                    // for example, currentDate is after the start only if its time of day is later
                    // than that time. The year comes from currentDate.
                    daysDivisionStart.set(currentDate.get(Calendar.YEAR), Calendar.APRIL, 14)
                    val daysDivisionEnd = Calendar.getInstance()
                    daysDivisionEnd.set(currentDate.get(Calendar.YEAR), Calendar.MAY, 14)
                    val appDayStart = Calendar.getInstance()
                    appDayStart.set(currentDate.get(Calendar.YEAR), Calendar.SEPTEMBER, 14)
                    val appDayEnd = Calendar.getInstance()
                    appDayEnd.set(currentDate.get(Calendar.YEAR), Calendar.OCTOBER, 14)

                    // Example: a currentDate of May 1 lies in the first window and gives true;
                    // July 1 lies in neither window and gives false.
                    if ((currentDate.after(daysDivisionStart) && currentDate.before(daysDivisionEnd)) ||
                            (currentDate.after(appDayStart) && currentDate.before(appDayEnd))) {
                        Single.just(true)
                    } else {
                        Single.just(false)
                    }
                }
            }
        }
                .map {
                    // Errors from getRateConfig or from the date logic are turned into an error
                    // Event just below.
                    Event.data(it)
                }
                .onErrorReturn { Event.error(it) }
                .toObservable()
    }
}
