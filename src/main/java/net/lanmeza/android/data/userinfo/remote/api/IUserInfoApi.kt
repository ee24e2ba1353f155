/*
 * Retrofit interface that issues a GET to userinfo, relative to the client's base URL, and
 * converts the body into UserInfoResponse.
 */
package net.lanmeza.android.data.userinfo.remote.api

import io.reactivex.Single
import net.lanmeza.android.data.userinfo.remote.response.UserInfoResponse
import retrofit2.http.GET

interface IUserInfoApi {
    @GET("userinfo")
    fun getUserInfo(): Single<UserInfoResponse>
}
