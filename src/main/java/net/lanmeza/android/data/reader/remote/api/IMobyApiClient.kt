/*
 * Retrofit endpoints for auth and for a summary at a caller-given URL.
 */
package net.lanmeza.android.data.reader.remote.api

import io.reactivex.Single

import net.lanmeza.android.data.reader.local.model.MobyInfo
import net.lanmeza.android.data.reader.remote.response.MobyAuthResponse

import retrofit2.http.GET
import retrofit2.http.Url

interface IMobyApiClient {
    @GET("/auth")
    fun getMobyAuth(): Single<MobyAuthResponse>

    @GET
    fun getSummary(@Url summaryUrl: String): Single<MobyInfo>
}
