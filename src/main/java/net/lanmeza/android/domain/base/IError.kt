package net.lanmeza.android.domain.base

/**
 * Marker for the error kinds that travel inside [BaseThrowable] (UserError, RemoteError...).
 */
interface IError {
    companion object {
        /** Used when a failure has no more specific kind. */
        val GENERIC_ERROR: IError = object : IError {
            override fun toString() = "GENERIC_ERROR"
        }
    }
}
