/*
 * Checks when ShouldShowRateUseCase decides to show the rate prompt, given the next date the
 * repository holds in milliseconds and the current date. An in-memory repository returns that date
 * or fails with a given error. Each run collects every event the use case emits, in order. A
 * successful run gives a Loading and then a Data with the answer; a failing run gives a Loading
 * and then an Error that wraps the repository's failure.
 */
package net.lanmeza.android.domain.rate.usecase

import io.reactivex.Completable
import io.reactivex.Single
import net.lanmeza.android.domain.base.Event
import net.lanmeza.android.domain.rate.IRateRepository
import net.lanmeza.android.domain.rate.model.RateConfigs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class ShouldShowRateUseCaseTest {

    /** Holds the saved next date in memory, or fails with [error]. */
    private class FakeRateRepository(private val savedDate: Long, private val error: Throwable? = null) : IRateRepository {
        /**
         * When an error is given it wins over the saved date, so the Single fails.
         */
        override fun getRateConfig(): Single<Long> = error?.let { Single.error<Long>(it) } ?: Single.just(savedDate)
        override fun saveRateConfig(rateConfig: RateConfigs): Completable = Completable.complete()
    }

    /**
     * clear() resets every field, seconds and milliseconds included, so two calls with the same
     * arguments give the same instant.
     */
    private fun date(year: Int, month: Int, day: Int): Calendar =
            Calendar.getInstance().apply { clear(); set(year, month, day, 12, 0) }

    /**
     * toList().blockingGet() waits for the stream to complete, so the list holds every event the
     * use case emitted.
     */
    private fun run(savedDate: Long, now: Calendar, error: Throwable? = null): List<Event<Boolean>> =
            ShouldShowRateUseCase(FakeRateRepository(savedDate, error)).execute(now).toList().blockingGet()

    private fun answer(savedDate: Long, now: Calendar): Boolean {
        val events = run(savedDate, now)
        assertEquals(2, events.size)
        assertTrue(events[0] is Event.Loading)
        return (events[1] as Event.Data).data
    }

    @Test
    fun nothingSavedYetShowsThePrompt() {
        // 0L stands for no date saved yet.
        assertTrue(answer(0L, date(2025, Calendar.JULY, 1)))
    }

    @Test
    fun savedDateNotYetReachedHidesThePrompt() {
        val now = date(2025, Calendar.APRIL, 20)
        assertEquals(false, answer(date(2025, Calendar.MAY, 1).timeInMillis, now))
        // A saved date equal to now also hides the prompt, so it shows only once that date lies
        // strictly in the past.
        assertEquals(false, answer(now.timeInMillis, now))
    }

    @Test
    fun pastSavedDateShowsOnlyInsideTheWindows() {
        val past = date(2024, Calendar.JANUARY, 1).timeInMillis
        assertEquals(true, answer(past, date(2025, Calendar.APRIL, 20)))
        assertEquals(true, answer(past, date(2025, Calendar.OCTOBER, 1)))
        assertEquals(false, answer(past, date(2025, Calendar.JULY, 1)))
        assertEquals(false, answer(past, date(2025, Calendar.MAY, 20)))
        assertEquals(false, answer(past, date(2025, Calendar.APRIL, 10)))
    }

    @Test
    fun repositoryFailureBecomesAnErrorEvent() {
        val failure = IllegalStateException("prefs unavailable")
        val events = run(0L, date(2025, Calendar.APRIL, 20), failure)
        assertTrue(events[0] is Event.Loading)
        // assertSame checks the very instance the repository threw, found as the cause of the
        // Error's exception.
        assertSame(failure, (events[1] as Event.Error).error.cause)
    }
}
