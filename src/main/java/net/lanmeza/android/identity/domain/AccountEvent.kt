/*
 * Models an account operation as one of four states: a value, an error, loading or idle. The
 * Nothing-typed cases fit any AccountEvent<T> through covariance, and the factories return the
 * base type.
 */
package net.lanmeza.android.identity.domain

sealed class AccountEvent<out T> {

    val isData: Boolean get() = this is Data

    val isError: Boolean get() = this is Error

    val isLoading: Boolean get() = this is Loading

    val isIdle: Boolean get() = this is Idle

    data class Data<out T>(val data: T) : AccountEvent<T>()

    /**
     * Both fields are nullable, but each error factory below sets at least one of them.
     */
    data class Error(val type: Enum<*>? = null, val cause: Throwable? = null) : AccountEvent<Nothing>()

    object Loading : AccountEvent<Nothing>()

    object Idle : AccountEvent<Nothing>()

    companion object {
        fun <T> data(data: T): AccountEvent<T> = Data(data)
        fun <T> error(type: Enum<*>, cause: Throwable? = null): AccountEvent<T> = Error(type, cause)
        fun <T> error(cause: Throwable): AccountEvent<T> = Error(null, cause)
        fun <T> loading(): AccountEvent<T> = Loading
        fun <T> idle(): AccountEvent<T> = Idle
    }
}
