/*
 * Retrofit client that posts the code and token as the form-encoded fields chaveCupom and token to
 * Cupom/uso.json.
 */
package net.lanmeza.android.identity.data.profile.remote.api

import io.reactivex.Completable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface IProfileApiClient {

    @FormUrlEncoded
    @POST("Cupom/uso.json")
    fun processCode(@Field("chaveCupom") code: String, @Field("token") token: String): Completable

}
