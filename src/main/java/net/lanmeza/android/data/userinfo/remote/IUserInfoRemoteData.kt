/*
 * Abstracts fetching user info as a Single that emits one response or an error.
 */
package net.lanmeza.android.data.userinfo.remote

import io.reactivex.Single
import net.lanmeza.android.data.userinfo.remote.response.UserInfoResponse

interface IUserInfoRemoteData {
    fun getUserInfo(): Single<UserInfoResponse>
}
