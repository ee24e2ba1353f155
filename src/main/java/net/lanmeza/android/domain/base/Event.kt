package net.lanmeza.android.domain.base

/**
 * State of a request as the screens observe it: idle, loading, data, empty or error.
 * Not sealed: screens handle only the states they care about in plain `when` statements.
 */
abstract class Event<out T> {

    object Idle : Event<Nothing>()
    object Loading : Event<Nothing>()
    object Empty : Event<Nothing>()
    class Data<out T>(val data: T) : Event<T>()
    class Error(val error: BaseThrowable) : Event<Nothing>()

    /**
     * True only for the Loading state.
     */
    val isLoading: Boolean get() = this is Loading

    companion object {
        fun <T> idle(): Event<T> = Idle
        fun <T> loading(): Event<T> = Loading
        fun <T> empty(): Event<T> = Empty
        fun <T> data(data: T): Event<T> = Data(data)
        /**
         * Any failure is wrapped, so Error always holds a BaseThrowable; a BaseThrowable passes
         * through unchanged.
         */
        fun <T> error(error: Throwable): Event<T> = Error(error.toBaseThrowable())
    }
}
