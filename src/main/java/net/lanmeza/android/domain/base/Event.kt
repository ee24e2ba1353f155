package net.lanmeza.android.domain.base

/**
 * State of a request as the screens observe it: idle, loading, data, empty or error.
 */
sealed class Event<out T> {

    class Idle<out T> : Event<T>()
    class Loading<out T> : Event<T>()
    class Empty<out T> : Event<T>()
    class Data<out T>(val data: T) : Event<T>()
    class Error<out T>(val error: BaseThrowable) : Event<T>()

    val isLoading: Boolean get() = this is Loading

    companion object {
        fun <T> idle(): Event<T> = Idle()
        fun <T> loading(): Event<T> = Loading()
        fun <T> empty(): Event<T> = Empty()
        fun <T> data(data: T): Event<T> = Data(data)
        fun <T> error(error: Throwable): Event<T> = Error(error.toBaseThrowable())
    }
}
