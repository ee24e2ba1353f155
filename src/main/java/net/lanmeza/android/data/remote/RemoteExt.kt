/*
 * Maps network and Retrofit throwables to IError codes, with an extension form for call chains.
 */
package net.lanmeza.android.data.remote

import java.net.UnknownHostException

import net.lanmeza.android.domain.base.IError

import retrofit2.HttpException

fun parseRemoteError(error: Throwable): IError {
    // Only an unknown host, HTTP 401 and HTTP 404 get specific codes, and anything else becomes
    // GENERIC_ERROR.
    return when {
        error is UnknownHostException -> RemoteError.UNKNOW_HOST
        error is HttpException && error.code() == 401 -> RemoteError.UNAUTHORIZED
        error is HttpException && error.code() == 404 -> RemoteError.BAD_REQUEST
        else -> IError.GENERIC_ERROR
    }
}

/**
 * Both functions would otherwise compile to the same static JVM signature, so this one needs a
 * distinct JVM name.
 */
@JvmName("parseRemoteErrorOf")
fun Throwable.parseRemoteError(): IError = parseRemoteError(this)
