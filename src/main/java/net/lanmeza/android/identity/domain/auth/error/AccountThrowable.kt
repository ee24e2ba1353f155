package net.lanmeza.android.identity.domain.auth.error

import io.reactivex.Single
import net.lanmeza.android.identity.data.remote.GraphException
import retrofit2.HttpException

/**
 * Error of the account flows: [type] is the reason (LoginError, PiscoError, ...), the message, when
 * present, is the server's own text and is shown in place of the type's string.
 */
class AccountThrowable(val type: Enum<*>, message: String? = null) : Throwable(message) {

    fun <T> toSingleError(): Single<T> = Single.error(this)

    companion object {
        /**
         * GraphQL errors keep the server's message; 401/403 replies mean wrong credentials; any
         * other failure is generic.
         */
        fun parseError(throwable: Throwable): AccountThrowable = when {
            // Errors already mapped pass through, so parsing twice keeps the first reason.
            throwable is AccountThrowable -> throwable
            throwable is GraphException -> AccountThrowable(LoginError.GRAPH_ERROR, throwable.message)
            // Only 401 and 403 count as wrong credentials; any other HTTP code is generic.
            throwable is HttpException && (throwable.code() == 401 || throwable.code() == 403) ->
                AccountThrowable(LoginError.INVALID_LOGIN)
            else -> AccountThrowable(LoginError.GENERIC_ERROR)
        }
    }
}
