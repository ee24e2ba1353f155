package net.lanmeza.android.domain.base

import io.reactivex.Single

/**
 * A failure tagged with its [IError] kind; the original failure, if any, is the cause.
 */
open class BaseThrowable(
        type: IError? = IError.GENERIC_ERROR,
        message: String? = null,
        cause: Throwable? = null
) : Throwable(message ?: cause?.message, cause) {

    /**
     * An explicit null type also falls back to GENERIC_ERROR, so type is never null.
     */
    val type: IError = type ?: IError.GENERIC_ERROR

    /**
     * Wraps any failure as generic and keeps its message and the failure itself as cause.
     */
    constructor(cause: Throwable) : this(IError.GENERIC_ERROR, cause.message, cause)
}

/** Keeps a [BaseThrowable] as it is; any other failure becomes a generic one with it as cause. */
fun Throwable.toBaseThrowable(): BaseThrowable = this as? BaseThrowable ?: BaseThrowable(this)

/** A Single that fails with this failure tagged as [type]. */
fun <T : Any> Throwable.toSingleError(type: IError, message: String?): Single<T> =
        Single.error(BaseThrowable(type, message, this))

/**
 * Java-callable form of Throwable.toSingleError, with the throwable as the first argument.
 */
@JvmName("throwableToSingleError")
fun <T : Any> toSingleError(throwable: Throwable, type: IError, message: String?): Single<T> =
        throwable.toSingleError(type, message)
