package net.lanmeza.android.identity.data.profile.remote

import io.reactivex.Completable
import net.lanmeza.android.identity.data.profile.remote.api.IProfileApiClient
import net.lanmeza.android.identity.domain.auth.error.AccountThrowable
import net.lanmeza.android.identity.domain.profile.ProfileError
import retrofit2.HttpException

/**
 * A coupon the server refuses (HTTP 4xx) is an invalid code; any other failure is generic.
 */
class ProfileRemoteData(private val apiClient: IProfileApiClient) : IProfileRemoteData {

    override fun processCode(code: String, userToken: String): Completable =
        apiClient.processCode(code, userToken).onErrorResumeNext {
            // Only 400 to 499 counts as an invalid code. Server errors, timeouts and parse
            // failures all become GENERIC_ERROR.
            Completable.error(AccountThrowable(if (it is HttpException && it.code() in 400..499) ProfileError.INVALID_CODE else ProfileError.GENERIC_ERROR))
        }
}
