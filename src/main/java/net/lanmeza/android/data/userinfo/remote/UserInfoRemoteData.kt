/*
 * Implements the remote user info source by delegating to the injected API client.
 */
package net.lanmeza.android.data.userinfo.remote

import io.reactivex.Single
import net.lanmeza.android.data.userinfo.remote.api.IUserInfoApi
import net.lanmeza.android.data.userinfo.remote.response.UserInfoResponse

class UserInfoRemoteData(
    private val apiClient: IUserInfoApi
) : IUserInfoRemoteData {
    override fun getUserInfo(): Single<UserInfoResponse> {
        // There is no mapping or error handling here, so the Single and its errors pass through
        // unchanged.
        return apiClient.getUserInfo()
    }
}
